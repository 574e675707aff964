/*
 * Handles clicks on a level button that LevelLockCallback found closed today. If the boss party
 * has a weekday list, it shows that list; otherwise it shows the single weekday the level opens.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;

class ClosedDayClickListener extends ClickListener {

	final LevelLockCallback owner;
	private final TextButton levelButton;

	ClosedDayClickListener(LevelLockCallback owner, TextButton levelButton) {
		this.owner = owner;
		this.levelButton = levelButton;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (owner.owner.bossParty.openDaysOfWeek != null) {
			UiHelper.showMessage(GameContext.translations.can_not_play_today,
					GameContext.translations.level_only_open_at_days_of_week(owner.owner.bossParty.openDaysOfWeek));
		} else if (owner.owner.levelState.dayOfWeekToOpen >= 0) {
			// With guides enabled, the single-day lock is lifted by enabling the button instead of
			// showing the message.
			if (GameConfig.ENABLE_GUIDES) {
				levelButton.setDisabled(false);
			} else {
				UiHelper.showMessage(GameContext.translations.can_not_play_today,
					GameContext.translations.level_only_open_at_day_of_week_tmp(owner.owner.levelState.dayOfWeekToOpen));
			}
		}
	}

}
