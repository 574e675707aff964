/*
 * Change listener that resets navigation with goTo to a fresh HomeScreen. It then pushes an
 * InventoryPanel of kind Equip for the stored item key, passing 0.25F to pushScene.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.ui.DetailPanel;

class ShowEquipAfterClearCopy extends ChangeListener {
	final CampaignSuggestScene owner;
	private final String itemKey;

	ShowEquipAfterClearCopy(CampaignSuggestScene owner, String itemKey) {
		this.owner = owner;
		this.itemKey = itemKey;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		GameContext.sceneManager.goTo(new HomeScreen());
		// This push comes after goTo, so the panel is added once the new HomeScreen has been set.
		GameContext.sceneManager.pushScene(new InventoryPanel(DetailPanel.Kind.Equip, itemKey), 0.25F);
	}
}
