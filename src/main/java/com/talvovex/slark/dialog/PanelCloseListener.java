/*
 * Change handler for the panel's close button. Each change event on the button closes the panel
 * through onBackPressed().
 */
package com.talvovex.slark.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class PanelCloseListener extends ChangeListener {
	final PanelScene panel;

	PanelCloseListener(PanelScene panel) {
		this.panel = panel;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		panel.onBackPressed();
	}
}
