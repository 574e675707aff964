/*
 * Opens the boss party reward scene with the scene's reward points and logs the click; nothing
 * happens while the party info is missing.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;

class ConfirmListener extends ChangeListener {

	final BossPartyScene scene;

	ConfirmListener(BossPartyScene scene) {
		this.scene = scene;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		if (scene.isInfoMissing()) {
			return;
		}
		GameContext.sceneManager.push(new BossPartyRewardScene(
				scene.rewardPoints));
		AnalyticsEvents.logBossPartyPointsRewardClick();
	}
}
