/*
 * Runs after the data-update toast and replaces the current scene with a new DynamicDataScene,
 * passing false.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;

class ShowDataUpdateTask implements Runnable {

	final UpdateCheckCallback owner;

	ShowDataUpdateTask(UpdateCheckCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		GameContext.sceneManager.goTo(new DynamicDataScene(false));
	}
}
