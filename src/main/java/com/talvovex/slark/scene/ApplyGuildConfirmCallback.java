/*
 * Receives the confirmation dialog's answer and only on true passes the actor that was clicked on
 * to the owning ranking screen; a false answer does nothing.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talvovex.jarvis.scene.Callback;

class ApplyGuildConfirmCallback implements Callback<Boolean> {
	final ApplyGuildClickListener owner;

	private final Actor actor;
	
	ApplyGuildConfirmCallback(ApplyGuildClickListener owner, Actor actor) {
		this.owner = owner;
		this.actor = actor;
	}

	@Override
	public void accept(Object sender, Boolean result) {
		if (result) {
			owner.owner.setRankingActor(actor);
		}
	}	
}
