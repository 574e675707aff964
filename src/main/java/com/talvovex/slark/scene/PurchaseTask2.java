/*
 * Finishes a discount offer purchase for a HeroDetailPanel. On success it grants the offer, shows
 * the rewards, flags the news screen for refresh and closes the panel. On failure it reports the
 * failed step.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.platform.shared.PurchaseCallback.PurchaseResult;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.PurchaseGranter;

import java.util.ArrayList;

class PurchaseTask2 extends PurchaseResult {

	final HeroDetailPanel panel;

	PurchaseTask2(HeroDetailPanel heroDetailPanel,
			TaskExecutor session) {
		super(session);
		this.panel = heroDetailPanel;
	}

	@Override
	protected void run() {
		if (success) {
			// grant reward
			ArrayList<CommonData> result = PurchaseGranter.grantDiscountPurchase(
					panel.heroData, productId);

			// show reward screen
			GameContext.sceneManager.peekScene().onShow();
			GameContext.sceneManager.push(new RewardEffectScene(result));

			// News screen needs to be refreshed
			NewsScreen.needsRefresh = true;

			// The panel closes only on success; on failure it stays open.
			panel.close();
		} else {
			GameFlow.onPurchaseFailed(step);
		}
	}
}
