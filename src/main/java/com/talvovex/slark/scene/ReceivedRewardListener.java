/*
 * Click listener for daily reward cells already claimed; a click only shows a toast saying the
 * reward was received.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;

class ReceivedRewardListener extends ClickListener {

	final DailyRewardsScene scene;

	ReceivedRewardListener(DailyRewardsScene scene) {
		this.scene = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		UiHelper.showAutoToast(GameContext.translations.daily_reward_received_message);
	}
}
