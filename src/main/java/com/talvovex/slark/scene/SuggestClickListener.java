/*
 * Attached to the lose panel's suggest button: openNextLevel opens CampaignSuggestScene for the
 * last unlocked level, then a lose detail click is logged.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;

class SuggestClickListener extends ChangeListener {

	final CampaignLevelResult outer;

	SuggestClickListener(CampaignLevelResult campaignLevelResult) {
		outer = campaignLevelResult;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		outer.openNextLevel();
		AnalyticsEvents.logLoseDetailClick();
	}
}
