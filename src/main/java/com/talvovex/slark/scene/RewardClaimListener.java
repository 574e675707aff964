/*
 * Click listener for the one claimable daily reward cell. It holds the cell's Stack, its reward,
 * the reward content and the placeholder container, and passes them to
 * DailyRewardsScene.claimReward.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.dynamic.DynamicData;

	class RewardClaimListener extends ClickListener {

		final DailyRewardsScene scene;
		private final Stack stack;
		private final DynamicData.DailyRewards.DailyReward reward;
		private final Actor rewardRoot;
		private final Container container;

		RewardClaimListener(DailyRewardsScene scene, Stack stack,
				DynamicData.DailyRewards.DailyReward reward, Actor rewardRoot, Container container) {
			this.scene = scene;
			this.stack = stack;
			this.reward = reward;
			this.rewardRoot = rewardRoot;
			this.container = container;
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			// Removes itself before claiming, so a second click on the same cell cannot grant the
			// reward twice.
			stack.removeListener(this);
			scene.claimReward(reward, rewardRoot, stack, container);
		}
	}
