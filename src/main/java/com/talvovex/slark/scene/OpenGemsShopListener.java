/*
 * On change, pushes a CraftingScene of type Gems over the current scene and then logs the gems
 * crafting click to analytics, with no login step first.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;

class OpenGemsShopListener extends ChangeListener {

	final HomeScreen owner;

	OpenGemsShopListener(HomeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		GameContext.sceneManager.push(new CraftingScene(CraftingScene.CraftingType.Gems));
		AnalyticsEvents.logCraftGemsClick();
	}
}
