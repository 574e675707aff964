/*
 * Click listener that pushes a new HeroUpgradeScreen over the current scene on every click, with
 * no login step or analytics event.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameContext;

class OpenCampaignListener extends ClickListener {

	final HomeScreen owner;

	OpenCampaignListener(HomeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		GameContext.sceneManager.push(new HeroUpgradeScreen());
	}
}
