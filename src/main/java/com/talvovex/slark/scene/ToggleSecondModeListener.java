/*
 * Runs the given action, flips the owner's raceType between 3 and 2, and then requests the free
 * battle list with true. Any value other than 3 becomes 3, so a raceType of 0 becomes 3.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class ToggleSecondModeListener extends ChangeListener {
	final ArenaLobbyScreen owner;
	private final Runnable action;

	ToggleSecondModeListener(ArenaLobbyScreen owner,
			Runnable action) {
		this.owner = owner;
		this.action = action;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		action.run();
		// Toggle between race types 3 and 2
		if (owner.raceType == 3)
			owner.raceType = 2;
		else
			owner.raceType = 3;
		owner.requestFreeBattleList(true);
	}
}
