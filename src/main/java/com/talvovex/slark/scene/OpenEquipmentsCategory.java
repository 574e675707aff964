/*
 * Change listener that pushes a new ShopScene opened on its Equipments tab, passing the item key
 * given at construction. The event and actor are not read, so every change opens the same view.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class OpenEquipmentsCategory extends ChangeListener {
	final CampaignSuggestScene owner;
	private final String itemKey;

	OpenEquipmentsCategory(CampaignSuggestScene owner, String itemKey) {
		this.owner = owner;
		this.itemKey = itemKey;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		GameContext.sceneManager.push(new ShopScene(ShopScene.Tab.Equipments, itemKey));
	}
}
