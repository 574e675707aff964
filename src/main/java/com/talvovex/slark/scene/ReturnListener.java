package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Closes the owning scene when the button fires.
 */
class ReturnListener extends ChangeListener {

	final ReturnScene owner;

	ReturnListener(ReturnScene owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		owner.close();
	}
}
