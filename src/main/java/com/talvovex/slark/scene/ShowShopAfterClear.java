/*
 * Change listener that resets navigation with goTo to a fresh HomeScreen. It then pushes a new
 * ConquerScene, passing 0.25F to pushScene.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class ShowShopAfterClear extends ChangeListener {
	final CampaignSuggestScene owner;

	ShowShopAfterClear(CampaignSuggestScene owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		GameContext.sceneManager.goTo(new HomeScreen());
		// This push follows goTo, so the scene is added after the new HomeScreen.
		GameContext.sceneManager.pushScene(new ConquerScene(), 0.25F);
	}
}
