/*
 * Click handler used by IslandFarmScene; each click pushes a CraftingScene of the Tickets crafting
 * type through GameContext.sceneManager.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameContext;

class TicketsClickListener extends ClickListener {
	final IslandFarmScene owner;

	TicketsClickListener(IslandFarmScene owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		GameContext.sceneManager.push(new CraftingScene(CraftingScene.CraftingType.Tickets));
	}
}
