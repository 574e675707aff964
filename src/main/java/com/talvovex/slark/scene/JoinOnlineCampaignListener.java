package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.LoginUtils;
import com.talvovex.slark.helper.UiHelper;

class JoinOnlineCampaignListener extends ChangeListener {

	final HomeScreen owner;

	JoinOnlineCampaignListener(HomeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		String onlineLevelId = GameContext.dynamicResources.constants.winCampaignLevelToJoinOnline;
		// Login is required when UNLOCK_ONLINE_BATTLE is set, when no online level is configured, or when
		// that level is already won. Otherwise a toast names the level to win.
		if (GameConfig.UNLOCK_ONLINE_BATTLE || onlineLevelId == null || GameContext.profile.getCampaignUserData(onlineLevelId).win) {
			LoginUtils.requireLogin(new JoinOnlineCampaignTask(this));
		} else {
			UiHelper.showAutoToast(GameContext.translations
					.win_campaign_level_to_join_online_tmp(
							GameContext.dynamicResources.getCampaignLevel(
									onlineLevelId).name));
		}
		// The click is logged on both paths.
		AnalyticsEvents.logOnlineClick();
	}
}
