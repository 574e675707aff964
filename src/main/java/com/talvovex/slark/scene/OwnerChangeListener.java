/*
 * Keeps a reference to one HouseAttackResultScene and ignores the event and the source actor, so
 * every change on any actor it is attached to triggers the same back action.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * On change, calls onBackPressed on the owning scene.
 */
class OwnerChangeListener extends ChangeListener{
	final HouseAttackResultScene owner;
	OwnerChangeListener(HouseAttackResultScene owner){
		this.owner = owner;
	}
	
	@Override
	public void changed(ChangeEvent event, Actor actor) {
		owner.onBackPressed();		
	}
}
