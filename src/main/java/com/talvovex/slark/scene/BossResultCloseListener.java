package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Lose screen's Continue button. Navigation matches the win path, through onBackPressed().
 */
class BossResultCloseListener extends ChangeListener {
	final BossResultPopup owner;

	BossResultCloseListener(BossResultPopup owner2) {
		owner = owner2;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		owner.onBackPressed();
	}
}
