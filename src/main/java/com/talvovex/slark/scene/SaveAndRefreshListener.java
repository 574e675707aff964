/*
 * On change, calls DeviceSpeed.reopenLastCampaign and then logs a campaign click to analytics,
 * with no login step or check beforehand.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.helper.DeviceSpeed;

class SaveAndRefreshListener extends ChangeListener {

	final HomeScreen owner;

	SaveAndRefreshListener(HomeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		DeviceSpeed.reopenLastCampaign();
		AnalyticsEvents.logCampaignClick();
	}
}
