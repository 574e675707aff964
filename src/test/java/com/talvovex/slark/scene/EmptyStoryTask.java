package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CampaignTalk;

/**
 * On the GL thread: shows a story without lines, as a level's win or lose story may be, and then
 * runs as its finish callback, which marks it finished.
 */
class EmptyStoryTask implements Runnable {
	private boolean shown = false;
	volatile boolean finished = false;

	@Override
	public void run() {
		if (shown) {
			finished = true;
			return;
		}
		shown = true;
		GameContext.sceneManager.push(new CampaignStoryScene(null, new CampaignTalk[0], this));
	}
}
