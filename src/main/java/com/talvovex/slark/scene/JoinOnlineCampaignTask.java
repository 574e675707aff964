/*
 * Passed to LoginUtils.requireLogin by JoinOnlineCampaignListener; when run, it pushes a new
 * ServerChooseScene over the current scene.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;

class JoinOnlineCampaignTask implements Runnable {

	final JoinOnlineCampaignListener owner;

	JoinOnlineCampaignTask(JoinOnlineCampaignListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		GameContext.sceneManager.push(new ServerChooseScene());
	}
}
