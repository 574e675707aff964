package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Win screen's Continue button. It navigates through the owner's onBackPressed().
 */
class BossResultOkListener extends ChangeListener {
	final BossResultPopup owner;

	BossResultOkListener(BossResultPopup owner2) {
		owner = owner2;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		owner.onBackPressed();
	}
}
