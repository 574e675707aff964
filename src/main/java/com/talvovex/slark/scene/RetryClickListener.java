/*
 * Win-panel play again; retryLevel itself logs the win play-again click once a replay starts, so
 * nothing more is logged here.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class RetryClickListener extends ChangeListener {

	final CampaignLevelResult outer;

	RetryClickListener(CampaignLevelResult campaignLevelResult) {
		outer = campaignLevelResult;
	}

	@Override
    public void changed(ChangeEvent event, Actor actor) {
        outer.retryLevel();
    }
}
