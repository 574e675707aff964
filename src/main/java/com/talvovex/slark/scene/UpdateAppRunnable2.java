/*
 * Action behind the app-update prompt's button, which opens the update page through GameFlow.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.helper.GameFlow;

class UpdateAppRunnable2 implements Runnable {
	final ServerChooseScene parentScene;

	UpdateAppRunnable2(ServerChooseScene parentScene) {
		this.parentScene = parentScene;
	}

	@Override
	public void run() {
		GameFlow.openUpdatePage();
	}
}
