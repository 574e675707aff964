package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Closes the owning scene when the button fires, as its Back does: once the result is in, the
 * player goes back to the house, over the regions.
 */
class ReturnListener extends ChangeListener {

	final HouseAttackResultScene owner;

	ReturnListener(HouseAttackResultScene owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		owner.onBackPressed();
	}
}
