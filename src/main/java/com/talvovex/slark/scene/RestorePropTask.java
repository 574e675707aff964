/*
 * Scheduled task that completes a restored special offer purchase. It grants the offer, removes
 * the pending entry keyed by purchasedLid, saves the profile straight away and then shows a reward
 * popup for the offer.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.PurchaseGranter;

class RestorePropTask extends Task {

	final HomeScreen owner;
	private final DynamicData.SpecialOfferShop.SpecialOffer product;
	private final String profileKey;
	private final String purchasedLid;

	RestorePropTask(HomeScreen scene, TaskExecutor scheduler,
						DynamicData.SpecialOfferShop.SpecialOffer product, String profileKey,
			String purchasedLid) {
		super(scheduler);
		this.owner = scene;
		this.product = product;
		this.profileKey = profileKey;
		this.purchasedLid = purchasedLid;
	}

	@Override
	protected void run() {
		// Grant, remove, save and popup run in that order, so an exception in the grant leaves the
		// pending entry stored.
		PurchaseGranter.grantSpecialOfferPurchase(product, profileKey);
		GameContext.profile.pendingPurchasedLids.remove(purchasedLid);
		// Save changes immediately
		GameContext.profileStorage.save();
		GameContext.sceneManager.push(new RewardPopupScene(
				GameContext.translations.purchased_restored_title,
				GameContext.translations.purchased_restored_description,
				product));
	}
}
