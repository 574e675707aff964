package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class RunAndRefreshListener extends ChangeListener {
	final ArenaLobbyScreen owner;
	private final Runnable action;

	RunAndRefreshListener(ArenaLobbyScreen owner,
			Runnable action) {
		this.owner = owner;
		this.action = action;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// The action runs first, then requestFreeBattleList(true), so the list reflects what the action
		// changed.
		action.run();
		owner.requestFreeBattleList(true);
	}
}
