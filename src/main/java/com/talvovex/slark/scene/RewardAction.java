/*
 * Task run with a delay after a rob attempt. On a win it turns the robbed RewardText into a
 * Reward, applies it to the profile, adds its gems to receivedGemsIfrRob, saves and pushes a
 * reward popup. On either outcome it then refreshes the scene's search button.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.Reward;
import com.talvovex.slark.dynamic.model.RewardText;
import com.talvovex.slark.helper.ProfileRewards;

class RewardAction extends Task {
	final RobScene scene;
	private final boolean win;
	private final RewardText reward;

	RewardAction(RobScene scene, TaskExecutor taskQueue, float delayInSeconds, boolean win, RewardText robbedReward) {
		super(taskQueue, delayInSeconds);
		this.scene = scene;
		this.win = win;
		this.reward = robbedReward;
	}

	@Override
	protected void run() {
		if (win) {
			Reward realReward = new Reward(reward);
			ProfileRewards.applyRewardsDefault(realReward);
			GameContext.profile.receivedGemsIfrRob += realReward.gems.get();
			GameContext.profileStorage.save();
			GameContext.sceneManager.push(new RewardPopupScene(GameContext.translations.reward,
					"", realReward, false));
		}
		scene.refreshSearchButton();
	}
}
