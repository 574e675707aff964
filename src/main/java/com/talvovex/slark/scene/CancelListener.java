/*
 * Cancel button handler for the auto fight scene; it goes through the same confirmation as the
 * back key.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class CancelListener extends ChangeListener {

	final CampaignAutoFightScene scene;

	CancelListener(CampaignAutoFightScene scene) {
		this.scene = scene;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// Opens the cancel confirmation dialog
		scene.onBackPressed();
	}
}
