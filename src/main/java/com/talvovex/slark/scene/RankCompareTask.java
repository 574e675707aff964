package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CashShopModel.CashPackage;

class RankCompareTask implements Runnable {
	final CashShopScene owner;
	private final CashPackage profile;

	RankCompareTask(CashShopScene owner, CashPackage profile) {
		this.owner = owner;
		this.profile = profile;
	}

	@Override
	public void run() {
		// The scene's flag is true only when the package's new value is strictly greater than its
		// old value.
		MobileCardPaymentScene mobileCardPaymentScene = new MobileCardPaymentScene(
				(profile.value.newValue.get() > profile.value.oldValue.get()));

		GameContext.popupManager.push(mobileCardPaymentScene);
	}
}
