/*
 * Forwards a button's change to its bar by selecting the stored key in the bar's switcher.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class ButtonChangeListener extends ChangeListener {
	
	final ButtonBar owner;
	
	ButtonChangeListener(ButtonBar owner,final String key) {
		this.owner = owner;
		this.key = key;
	}

	private final String key;

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// Uncheck events are ignored; only a button becoming checked moves the selection.
		if (actor instanceof Button && ((Button) actor).isChecked()) {
			owner.selection.select(key);
		}
	}
}
