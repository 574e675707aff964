/*
 * Switches the owner screen to the mission tab, titled with the mission text, and makes sure the
 * right panel is visible.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class MissionTabListener extends ChangeListener {

	final CampaignLevelScreen owner;

	MissionTabListener(CampaignLevelScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		owner.setTitle(GameContext.translations.mission_colon);
		owner.tabs.select("mission");
		owner.rightPanel.setVisible(true);
	}

}
