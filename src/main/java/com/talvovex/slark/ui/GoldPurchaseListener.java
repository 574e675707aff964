/*
 * Opens the cash shop on its gold page and logs the click, but only while the shared CurrencyPanel
 * is active. Clicks while the panel is inactive, such as during the ad reward toast, do nothing.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.scene.CashShopScene;

class GoldPurchaseListener extends ClickListener {

	final CurrencyPanel panel;

	GoldPurchaseListener(CurrencyPanel panel) {
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (panel.active) {
			GameContext.sceneManager.push(new CashShopScene(CashShopScene.ShopType.Gold));
			AnalyticsEvents.logShopGoldClick();
		}
	}
}
