/*
 * Handles a press on a floating button from ButtonFloater. It disables the button, fades it out
 * over 0.2 seconds and removes it from the stage, then runs the optional callback.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class ButtonChangeListener2 extends ChangeListener {

	final ButtonFloater owner;
	private final Button button;
	private final Runnable callback;

	ButtonChangeListener2(ButtonFloater owner, Button button, Runnable callback) {
		this.owner = owner;
		this.button = button;
		this.callback = callback;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// A disabled libGDX Button fires no further change events, so the callback runs once even
		// if the player taps again during the fade.
		button.setDisabled(true);
		button.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.removeActor()));
		if (callback != null) {
			callback.run();
		}
	}
}
