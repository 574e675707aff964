/*
 * Opens the shop on click by pushing a new AdShopScreen, which leaves this scene underneath it.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameContext;

class ShopClickListener extends ClickListener {
	final AdRegionChooseScene owner;

	ShopClickListener(AdRegionChooseScene owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		GameContext.sceneManager.push(new AdShopScreen());
	}
}
