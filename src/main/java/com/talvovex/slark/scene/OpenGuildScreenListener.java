/*
 * Pushes a new GuildRankingScreen whenever the ranking button built by GuildSearchScreen fires a
 * change event.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class OpenGuildScreenListener extends ChangeListener {
	final GuildSearchScreen owner;

	OpenGuildScreenListener(GuildSearchScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public void changed(ChangeEvent event, Actor actor) {
		GameContext.sceneManager.push(new GuildRankingScreen());
	}
}
