/*
 * Replaces the current scene with a new BossPartyScene, using goTo rather than push.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;

class OpenEventTask implements Runnable {

	final OpenEventListener owner;

	OpenEventTask(OpenEventListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		GameContext.sceneManager.goTo(new BossPartyScene());
	}
}
