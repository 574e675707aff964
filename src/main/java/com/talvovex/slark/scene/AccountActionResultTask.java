/*
 * Handles the outcome of a cash-package purchase: on success it grants the package for the
 * purchased product id, otherwise it passes the step value to GameFlow's failure handler.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.platform.shared.PurchaseCallback.PurchaseResult;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.dynamic.DynamicData.CashShopModel.CashPackage;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.PurchaseGranter;

class AccountActionResultTask extends PurchaseResult {
	final ShopItemDirectBuyTask owner;
	private final CashPackage profile;

	AccountActionResultTask(ShopItemDirectBuyTask owner, TaskExecutor taskExecutor, CashPackage profile) {
		super(taskExecutor);
		this.owner = owner;
		this.profile = profile;
	}

	@Override
	protected void run() {
		// success, productId and step are inherited from PurchaseResult; profile is the package
		// given by the owning ShopItemDirectBuyTask.
		if (success) {
			PurchaseGranter.grantCashPackagePurchase(profile, productId);
		} else {
			GameFlow.onPurchaseFailed(step);
		}

	}
}
