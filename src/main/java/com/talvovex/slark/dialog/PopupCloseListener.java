package com.talvovex.slark.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Close button handler: any change event on the button closes the popup through onBackPressed().
 */
class PopupCloseListener extends ChangeListener {
	final PopupScene popup;

	PopupCloseListener(PopupScene popup) {
		this.popup = popup;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		popup.onBackPressed();
	}
}
