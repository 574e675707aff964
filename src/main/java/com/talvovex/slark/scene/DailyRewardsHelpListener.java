/*
 * Each change event shows a message with the daily-rewards help title and description, both taken
 * from the translations in the shared game context.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;

class DailyRewardsHelpListener extends ChangeListener {
	final DailyRewardsScene owner;

	DailyRewardsHelpListener(DailyRewardsScene owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event,
			Actor actor) {
		UiHelper.showMessage(GameContext.translations.daily_rewards_help_title, GameContext.translations.daily_rewards_help_description);
	}
}
