/*
 * Bound in buildLosePanel to the continue button, which the lose panel focuses only when
 * hasDailyBonus is true; onBackPressed picks the destination.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;

/**
 * Lose-panel Continue: leaves through onBackPressed, then logs the click.
 */
class ContinueLoseClickListener extends ChangeListener {

	final CampaignLevelResult outer;

	ContinueLoseClickListener(CampaignLevelResult campaignLevelResult) {
		outer = campaignLevelResult;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		outer.onBackPressed();
		AnalyticsEvents.logLoseContinueClick();
	}
}
