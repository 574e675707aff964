package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

/**
 * Opens a new CreateGuildScreen popup on each click. The lists here are not refreshed.
 */
class CreateGuildListener extends ChangeListener {
	final GuildSearchScreen owner;

	CreateGuildListener(GuildSearchScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		GameContext.sceneManager.push(new CreateGuildScreen());
	}
}
