package com.talvovex.slark.dialog;

import com.talvovex.jarvis.scene.Callback;

/**
 * A confirm listener of the kind the scenes give a ConfirmDialog: keeps how often it was called
 * and the last result, for the test to read.
 */
class ConfirmRecorder implements Callback<Boolean> {
	volatile int calls = 0;
	volatile Boolean result;

	@Override
	public void accept(Object handler, Boolean result) {
		this.result = result;
		calls++;
	}
}
