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
		// The scene's flag is true only when the package gives more gems than gold, i.e. it is a
		// gems package.
		MobileCardPaymentScene mobileCardPaymentScene = new MobileCardPaymentScene(
				(profile.value.gems.get() > profile.value.gold.get()));

		GameContext.popupManager.push(mobileCardPaymentScene);
	}
}
