/*
 * LevelLockCallback adds this listener when the server-time request times out. Each click on the
 * level button then only shows a toast saying the level needs an internet connection.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;

class InternetRequiredClickListener extends ClickListener {

	final LevelLockCallback owner;

	InternetRequiredClickListener(LevelLockCallback owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		UiHelper.showAutoToast(GameContext.translations.require_internet_to_play_level);
	}
}
