/*
 * On change, pushes a new NewsScreen over the current scene, with no login step and no analytics
 * event.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class OpenStoreListener extends ChangeListener {

	final HomeScreen owner;

	OpenStoreListener(HomeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		GameContext.sceneManager.push(new NewsScreen());
	}
}
