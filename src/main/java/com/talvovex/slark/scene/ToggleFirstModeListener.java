/*
 * Runs the given action, flips the owner's raceType between 1 and 0, and then requests the free
 * battle list with true. Any value other than 1 becomes 1, so a raceType of 2 becomes 1.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class ToggleFirstModeListener extends ChangeListener {
	final ArenaLobbyScreen owner;
	private final Runnable action;

	ToggleFirstModeListener(ArenaLobbyScreen owner,
			Runnable action) {
		this.owner = owner;
		this.action = action;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		action.run();
		// Toggle between race types 1 and 0
		if (owner.raceType == 1)
			owner.raceType = 0;
		else
			owner.raceType = 1;
		owner.requestFreeBattleList(true);
	}
}
