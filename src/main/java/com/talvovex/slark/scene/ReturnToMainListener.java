/*
 * Change listener that pushes a new OptionsScene onto the scene manager and then logs a
 * settings-click analytics event.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;

class ReturnToMainListener extends ChangeListener {

	final HomeScreen owner;


	ReturnToMainListener(HomeScreen scene) {
		this.owner = scene;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		GameContext.sceneManager.push(new OptionsScene());
		AnalyticsEvents.logSettingClick();
	}
}
