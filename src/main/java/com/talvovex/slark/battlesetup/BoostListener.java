/*
 * Adds one boost step to the screen's boostDuration per click while it is below the configured
 * maximum, then shows the total as a rounded-up percentage of that maximum. Each step is the
 * tower's base boost duration plus the boost_duration value for the current tower level.
 */
package com.talvovex.slark.battlesetup;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ingame.UpgradeCalculator;

class BoostListener extends ChangeListener {
	final BattleSetupScreen screen;
	private final TextButton button;
	
	BoostListener(BattleSetupScreen screen, TextButton button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public void changed(ChangeEvent event,
			Actor actor) {
		if (screen.boostDuration < screen.gameData.maxBoostDuration.get()) {
			screen.boostDuration +=  screen.gameData.tower.getDetails().boostDuration.get() + UpgradeCalculator
					.getLevelValueInt(screen.gameData.tower.getDetails().incLevels, BattleSetupScreen.towerLevel - 1,
							"boost_duration");
			// For example, a maximum of 30 and a total of 10 give ceil(33.33) = 34.
			int percent = MathUtils.ceil((float) screen.boostDuration * 100f / (float) screen.gameData.maxBoostDuration.get());
			button.setText(StringFormat
					.concatShared("Boost Tower (current: ", percent, "%)"));
		} else {
			UiHelper.showAutoToast("MAX");
		}
	}
}
