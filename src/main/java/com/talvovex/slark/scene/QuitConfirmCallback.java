/*
 * Receives the quit dialog's answer from RobScene.onBackPressed and closes the rob scene only when
 * the player confirmed.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Callback;

class QuitConfirmCallback implements Callback<Boolean> {
	final RobScene scene;

	QuitConfirmCallback(RobScene scene) {
		this.scene = scene;
	}

	@Override
	public void accept(Object argument, Boolean confirmed) {
		if (confirmed) {
			scene.close();
		}
	}
}
