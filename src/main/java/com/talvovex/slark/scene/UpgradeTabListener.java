/*
 * Switches the owner screen to the upgrade tab under the your-hero title. Unlike the other tab
 * listeners it hides the right panel, and it does so before selecting the tab.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class UpgradeTabListener extends ChangeListener {

	final CampaignLevelScreen owner;

	UpgradeTabListener(CampaignLevelScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		owner.setTitle(GameContext.translations.your_hero);
		owner.rightPanel.setVisible(false);
		owner.tabs.select("upgrade");
	}

}
