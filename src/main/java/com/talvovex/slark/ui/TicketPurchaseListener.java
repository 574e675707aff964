/*
 * While the CurrencyPanel is active, a click opens the ticket crafting scene and logs the click.
 * When that scene is already on top, nothing is pushed and nothing is logged, so repeated clicks
 * do not stack copies of it.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.scene.CraftingScene;

class TicketPurchaseListener extends ClickListener {

	final CurrencyPanel panel;

	TicketPurchaseListener(CurrencyPanel panel) {
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (panel.active) {
			// Any scene other than a tickets CraftingScene, or no scene at all, lets the push go
			// ahead.
			Scene previous = GameContext.sceneManager.peekScene();
			// open the ticket scene unless it is already the current one
			boolean shouldOpen = previous == null ||
					!(previous instanceof CraftingScene) ||
					((CraftingScene) previous).getType() != CraftingScene.CraftingType.Tickets;

			if (shouldOpen) {
				GameContext.sceneManager.push(new CraftingScene(CraftingScene.CraftingType.Tickets));
				AnalyticsEvents.logShopTicketsClick();
			}
		}
	}
}
