/*
 * Switches the owner screen to the force-pick tab under the your-hero title. It also shows the
 * right panel, which the upgrade tab listener hides.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class ForcePickTabListener extends ChangeListener {

	final CampaignLevelScreen owner;

	ForcePickTabListener(CampaignLevelScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		owner.setTitle(GameContext.translations.your_hero);
		owner.tabs.select("force_pick");
		owner.rightPanel.setVisible(true);
	}

}
