/*
 * Gates a reward prompt behind the panel's active flag. A click deactivates the shared
 * CurrencyPanel and shows a toast. It then hands AdRewardRunnable to run afterwards, and that
 * runnable turns the panel back on.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;

class AdRewardListener extends ClickListener {

	final CurrencyPanel panel;

	AdRewardListener(CurrencyPanel panel) {
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Clicks are ignored while the panel is inactive, so a second tap cannot open another
		// toast before the first toast's callback has run.
		if (panel.active) {
			// the panel is re-activated by the callback
			panel.deactivate();

			UiHelper.showToastThen(
					GameContext.translations.ad_point_bar_description,
					GameContext.translations.ad_point_bar_description,
					new AdRewardRunnable(this));
		}
	}
}
