/*
 * Scheduled task that regrants the heroes listed in the profile's
 * boughtHeroesInHeroesPackageFailed, then removes purchasedLid from the pending purchases, saves
 * the profile and shows a restored message.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.PurchaseGranter;
import com.talvovex.slark.helper.UiHelper;

import java.util.ArrayList;

class RestorePurchasedHeroesTask extends Task {

	private final String ownerId;
	private final String purchasedLid;
	final HomeScreen owner;

	RestorePurchasedHeroesTask(HomeScreen owner, TaskExecutor taskExec, String ownerId, String purchasedLid) {
		super(taskExec);
		this.owner = owner;
		this.ownerId = ownerId;
		this.purchasedLid = purchasedLid;
	}

	@Override
	protected void run() {
		ArrayList<String> boughtHeroesInHeroesPackageFailed = GameContext.profile.boughtHeroesInHeroesPackageFailed;
		// An empty list skips the grant call, but the pending id is still removed and the message
		// still shown.
		if (boughtHeroesInHeroesPackageFailed.size() > 0) {
			PurchaseGranter.grantHeroesPackagePurchase(
					boughtHeroesInHeroesPackageFailed.toArray(new String[boughtHeroesInHeroesPackageFailed.size()]),
					ownerId);
			// Clearing after the grant keeps the same heroes from being granted again on a later
			// run; the save below stores the cleared list.
			boughtHeroesInHeroesPackageFailed.clear();
		}
		GameContext.profile.pendingPurchasedLids.remove(purchasedLid);
		GameContext.profileStorage.save();
		UiHelper.showMessage(
				GameContext.translations.purchased_restored_title,
				GameContext.translations.purchased_heroes_restored_description);
	}
}
