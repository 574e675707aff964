/*
 * Opens the hero chooser when the defender button changes and passes a DefenderPickCallback, which
 * relabels this same button and records the pick. The chooser gets the same four flags as the
 * attacker chooser.
 */
package com.talvovex.slark.battlesetup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.scene.HeroChooseScene;

class DefenderButtonListener extends ChangeListener {
	/**
	 * Read by DefenderPickCallback to call updateButtonText.
	 */
	final BattleSetupScreen screen;
	private final TextButton button;
	
	DefenderButtonListener(BattleSetupScreen screen, TextButton button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		GameContext.sceneManager.pushScene(
				new HeroChooseScene(true, false, true, false),
				new DefenderPickCallback(this, button));
	}
}
