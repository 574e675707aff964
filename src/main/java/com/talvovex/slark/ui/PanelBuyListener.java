/*
 * While the CurrencyPanel is active, a change event pushes a new free gems scene and logs the
 * click for analytics.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.scene.FreeGemsScene;

class PanelBuyListener extends ChangeListener {

	final CurrencyPanel panel;

	PanelBuyListener(CurrencyPanel panel) {
		this.panel = panel;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		if (panel.active) {
			GameContext.sceneManager.push(new FreeGemsScene());
			AnalyticsEvents.logFreeGemsStopClick();
		}
	}
}
