/*
 * Selects the owner screen's opponent tab on every change of the listened actor, whatever its new
 * state.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class CheckSelectionListener extends ChangeListener {

	final CampaignLevelScreen owner;

	CheckSelectionListener(CampaignLevelScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		owner.opponentTab.setChecked(true);
	}

}
