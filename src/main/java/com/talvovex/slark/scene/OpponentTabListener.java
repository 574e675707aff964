/*
 * Switches the owner screen to the opponent tab, titled with the opponent text, and makes sure the
 * right panel is visible.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class OpponentTabListener extends ChangeListener {

	final CampaignLevelScreen owner;

	OpponentTabListener(CampaignLevelScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		owner.setTitle(GameContext.translations.opponent);
		owner.tabs.select("opponent");
		owner.rightPanel.setVisible(true);
	}

}
