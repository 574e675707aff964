/*
 * Empty action, used as the retype field's keyboard next action.
 */
package com.talvovex.slark.scene;

class NoOpRunnable implements Runnable {
	@Override
	public void run() {
	}
}
