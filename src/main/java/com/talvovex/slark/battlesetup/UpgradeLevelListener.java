/*
 * Steps the static tower level by one per click, up on a plain click and down while left control
 * is held, keeping it between 1 and the number of tower incLevels, and relabels the button. At a
 * limit it shows MIN or MAX and leaves the level and label unchanged.
 */
package com.talvovex.slark.battlesetup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.helper.UiHelper;

class UpgradeLevelListener extends ChangeListener {
	final BattleSetupScreen screen;
	private final TextButton button;
	
	UpgradeLevelListener(BattleSetupScreen screen, TextButton button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// For example, with four incLevels the level ranges from 1 to 4, and BoostListener reads
		// entry towerLevel - 1.
		int maxLevel = screen.gameData.tower.getDetails().incLevels.length;
		// Holding left control lowers the level instead of raising it
		if (Gdx.input.isKeyPressed(Keys.CONTROL_LEFT)) {
			// A level of 1 cannot be lowered further.
			if (BattleSetupScreen.towerLevel <= 1) {
				UiHelper.showAutoToast("MIN");
				return;
			}
			BattleSetupScreen.towerLevel--;
			button.setText(StringFormat
					.concatShared("Upgrade Tower (level ", BattleSetupScreen.towerLevel, ")"));
		} else {
			if (BattleSetupScreen.towerLevel >= maxLevel) {
				UiHelper.showAutoToast("MAX");
				return;
			}
			BattleSetupScreen.towerLevel++;
			button.setText(StringFormat
					.concatShared("Upgrade Tower (level ", BattleSetupScreen.towerLevel, ")"));
		}
	}
}
