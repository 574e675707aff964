package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.helper.DailyRewardHelper;
import com.talvovex.slark.helper.UiHelper;

class ShowInfoPanelListener extends ChangeListener {

	final HomeScreen owner;

	ShowInfoPanelListener(HomeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		DailyRewardHelper.refreshDailyReward();
		// Disables dailyRewardButton for half a second after the refresh, a shorter window than the
		// 2-second refresh button.
		UiHelper.disableButtonFor(owner.dailyRewardButton, 0.5f);
	}
}
