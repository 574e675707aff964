package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;

class OpenPlayerProfileListener extends ChangeListener {

	final HomeScreen owner;

	OpenPlayerProfileListener(HomeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// Pushes GachaService over the current scene, then logs the gacha click on every change
		// event.
		GameContext.sceneManager.push(new GachaService());
		AnalyticsEvents.logGachaClick();
	}
}
