/*
 * On change, pushes a CraftingScene of type Tickets over the current scene and then logs the
 * tickets crafting click; it differs from the gems listener only in type and event.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;

class OpenTicketsShopListener extends ChangeListener {

	final HomeScreen owner;

	OpenTicketsShopListener(HomeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		GameContext.sceneManager.push(new CraftingScene(CraftingScene.CraftingType.Tickets));
		AnalyticsEvents.logCraftTicketsClick();
	}
}
