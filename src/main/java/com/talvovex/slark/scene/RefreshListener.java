package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class RefreshListener extends ChangeListener {
	final ArenaLobbyScreen owner;

	RefreshListener(ArenaLobbyScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// It only cancels the owner's free-battle wait; it does not call requestFreeBattleList.
		owner.cancelFreeBattleWait();
	}
}
