/*
 * Stops the AboutScene's scrolling on every touch down. It returns InputListener's default false,
 * so it gets no later events for that touch.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class TouchDownClearListener extends InputListener {
	final AboutScene owner;

	TouchDownClearListener(AboutScene owner) {
		this.owner = owner;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		owner.scrolling = false;
		return super.touchDown(event, x, y, pointer, button);
	}
	
}
