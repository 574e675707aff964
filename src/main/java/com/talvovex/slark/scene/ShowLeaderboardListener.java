/*
 * On change, replaces the current scene with a new ShopScene through goTo rather than push, then
 * logs the shop click to analytics.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;

class ShowLeaderboardListener extends ChangeListener {

	final HomeScreen owner;

	ShowLeaderboardListener(HomeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		GameContext.sceneManager.goTo(new ShopScene());
		AnalyticsEvents.logShopClick();
	}
}
