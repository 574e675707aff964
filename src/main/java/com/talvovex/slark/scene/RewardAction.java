package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.Globals;
import com.talvovex.slark.dynamic.Reward;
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
			Globals.profile.receivedGemsIfrRob += realReward.gems.get();
			Globals.profileStorage.save();
			Globals.popup.push(new RewardPopupScene(Globals.translations.reward,
					"", realReward, false));
		}
		scene.refreshSearchButton();
	}
}
