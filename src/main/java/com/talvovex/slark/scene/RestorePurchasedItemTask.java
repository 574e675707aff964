/*
 * Scheduled task that grants a pending gold or gem purchase order to ownerId, removes purchasedLid
 * from the pending list, saves the profile and pushes a reward popup for the order.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.IapAds;
import com.talvovex.slark.helper.PurchaseGranter;
import com.talvovex.slark.helper.UiHelper;

class RestorePurchasedItemTask extends Task {

	private final String ownerId;
	private final String purchasedLid;
	private final IapAds.GoldGemPurchaseOrder purchase;
	final HomeScreen owner;

	RestorePurchasedItemTask(HomeScreen owner, TaskExecutor taskExec, IapAds.GoldGemPurchaseOrder purchase, String ownerId, String purchasedLid) {
		super(taskExec);
		this.owner = owner;
		this.purchase = purchase;
		this.ownerId = ownerId;
		this.purchasedLid = purchasedLid;
	}

	@Override
	protected void run() {
		PurchaseGranter.grantGoldGemPurchase(purchase, ownerId);
		GameContext.profile.pendingPurchasedLids.remove(purchasedLid);
		GameContext.profileStorage.save();
		// The popup is pushed only after the save, so the grant is already stored when it appears.
		GameContext.sceneManager.push(new RewardPopupScene(
				GameContext.translations.purchased_restored_title,
				GameContext.translations.purchased_restored_description,
				purchase));
		// A non-null, non-empty contentsGacha adds a second message with the check-gacha text;
		// null or empty contents show only the popup.
		if (purchase.contentsGacha != null && purchase.contentsGacha.length > 0) {
			UiHelper.showMessage(
					GameContext.translations.purchased_restored_title,
					GameContext.translations.check_gacha_opens_in_gacha_description);
		}
	}
}
