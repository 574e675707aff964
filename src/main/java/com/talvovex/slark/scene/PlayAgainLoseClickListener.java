/*
 * Lose-panel play again: runs retryLevel, which may charge ad points or redirect, then logs a lose
 * play-again click even when no battle started.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;

class PlayAgainLoseClickListener extends ChangeListener {

	final CampaignLevelResult outer;

	PlayAgainLoseClickListener(CampaignLevelResult campaignLevelResult) {
		outer = campaignLevelResult;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		outer.retryLevel();
		AnalyticsEvents.logLosePlayAgainClick();
	}
}
