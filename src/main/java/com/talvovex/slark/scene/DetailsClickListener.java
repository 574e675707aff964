/*
 * Attached in buildWinPanel to the details button: openRewardScreen pushes
 * CampaignLevelCompletedScene with the drops and completed missions, then a win detail click is
 * logged.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;

class DetailsClickListener extends ChangeListener {

	final CampaignLevelResult outer;

	DetailsClickListener(CampaignLevelResult campaignLevelResult) {
		outer = campaignLevelResult;
	}

	@Override
    public void changed(ChangeEvent event, Actor actor) {
        outer.openRewardScreen();
        AnalyticsEvents.logWinDetailClick();
    }
}
