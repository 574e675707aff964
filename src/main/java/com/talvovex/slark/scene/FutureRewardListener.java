/*
 * Click listener for daily reward cells not yet available; it shows a toast whose text uses the
 * cell's row index, which DailyRewardsScene.create stores as the Stack's user object.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;

class FutureRewardListener extends ClickListener {

	final DailyRewardsScene scene;

	FutureRewardListener(DailyRewardsScene scene) {
		this.scene = scene;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		UiHelper.showAutoToast(GameContext.translations.daily_reward_future_message_tmp((Integer) event.getListenerActor().getUserObject()));
	}
}
