/*
 * Action behind the data-update prompt's button: it switches the scene manager to a new
 * DynamicDataScene constructed with false.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;

class UpdateDataRunnable implements Runnable {
	final ServerChooseScene parentScene;

	UpdateDataRunnable(ServerChooseScene parentScene) {
		this.parentScene = parentScene;
	}

	@Override
	public void run() {
		GameContext.sceneManager.goTo(new DynamicDataScene(false));
	}
}
