/*
 * Change listener that pushes a new ShopScene opened on its Heroes tab, passing the item key given
 * at construction. The event and actor are not read, so every change opens the same view.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class OpenHeroesCategory extends ChangeListener {
	final CampaignSuggestScene owner;
	private final String itemKey;

	OpenHeroesCategory(CampaignSuggestScene owner, String itemKey) {
		this.owner = owner;
		this.itemKey = itemKey;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		GameContext.sceneManager.push(new ShopScene(ShopScene.Tab.Heroes, itemKey));
	}
}
