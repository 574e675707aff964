/*
 * Works as a back button for the CurrencyPanel. While the panel is active, a change event makes
 * the scene manager handle a back press.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class PanelActionListener extends ChangeListener {

	final CurrencyPanel panel;

	PanelActionListener(CurrencyPanel panel) {
		this.panel = panel;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		if (panel.active) {
			GameContext.sceneManager.onBackPressed();
		}
	}
}
