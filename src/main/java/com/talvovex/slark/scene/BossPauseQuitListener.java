/*
 * Handles the pause popup's Quit button. It reads the popup's two return flags at click time and
 * pushes the boss party scene, the GuildLeftEvent scene or the home screen, in that priority, then
 * logs the quit click.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;

class BossPauseQuitListener extends ChangeListener {
	final BossPausePopup owner;

	BossPauseQuitListener(BossPausePopup owner2) {
		owner = owner2;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		if (owner.returnToBossParty) {
			GameContext.sceneManager.push(new BossPartyScene());
		} else if (owner.returnToLevelSelect) {
			GameContext.sceneManager.push(new GuildLeftEvent());
		} else {
			GameContext.sceneManager.push(new HomeScreen());
		}
		AnalyticsEvents.logBossPauseQuitClick();
	}
}
