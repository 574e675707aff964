package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class OpenGuildListener extends ChangeListener {

	final HomeScreen owner;

	OpenGuildListener(HomeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// Replaces the current scene with SuperBossScene, with no login step first.
		GameContext.sceneManager.goTo(new SuperBossScene());
	}
}
