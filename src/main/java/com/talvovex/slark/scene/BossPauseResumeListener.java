/*
 * Handles the Resume button by routing through the popup's own onBackPressed, so Resume behaves
 * the same as the back key.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class BossPauseResumeListener extends ChangeListener {
	final BossPausePopup owner;

	BossPauseResumeListener(BossPausePopup owner2) {
		owner = owner2;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		owner.onBackPressed();
	}
}
