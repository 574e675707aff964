/*
 * Click handler for the optional full-stage backdrop. Any click it receives asks the panel to
 * close through onBackPressed().
 */
package com.talvovex.slark.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PanelClickListener extends ClickListener {
	final PanelScene panel;

	PanelClickListener(PanelScene panel) {
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		panel.onBackPressed();
	}
}
