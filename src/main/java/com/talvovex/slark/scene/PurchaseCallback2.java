/*
 * Product factory that asks HomeScreen for a pending purchase task and records the product id to
 * logic id mapping in the profile's pending purchases.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.platform.shared.PurchaseCallback;
import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.slark.common.GameContext;

class PurchaseCallback2 implements PurchaseCallback.ProductFactory {

	final HomeScreen owner;

	PurchaseCallback2(HomeScreen scene) {
		this.owner = scene;
	}

	@Override
	public Task createProduct(String productId, String logicId) {
		Task p = owner.createPendingPurchase(productId, logicId);
		if (p != null) {
			// The profile is saved only when a task exists and the mapping is new; when no task is
			// created, the mapping is stored but not saved here.
			if (!GameContext.profile.pendingPurchasedLids.containsKey(productId)) {
				GameContext.profile.pendingPurchasedLids.put(productId, logicId);
				// Save changes immediately
				GameContext.profileStorage.save();
			}
		} else {
			// Let put it to pending list however
			GameContext.profile.pendingPurchasedLids.put(productId, logicId);
		}
		return p;
	}
}
