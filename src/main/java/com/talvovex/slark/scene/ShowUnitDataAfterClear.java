/*
 * Change listener that resets navigation with goTo to a fresh HomeScreen. It then pushes an
 * InventoryPanel of kind Unit, passing 0.25F to pushScene. It takes a whole unit entry rather than
 * a key string.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.ui.DetailPanel;

class ShowUnitDataAfterClear extends ChangeListener {
	final CampaignSuggestScene owner;
	private final DynamicData.AttackDefendEntry unit;

	ShowUnitDataAfterClear(CampaignSuggestScene owner, DynamicData.AttackDefendEntry unit) {
		this.owner = owner;
		this.unit = unit;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		GameContext.sceneManager.goTo(new HomeScreen());
		// Only the entry's lid reaches the panel, and it is read at click time rather than at
		// construction.
		GameContext.sceneManager.pushScene(new InventoryPanel(DetailPanel.Kind.Unit, unit.lid), 0.25F);
	}
}
