package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CashShopModel.CashPackage;

class RankCompareTask implements Runnable {
	final CashShopScene owner;
	private final CashPackage cashPackage;

	RankCompareTask(CashShopScene owner, CashPackage cashPackage) {
		this.owner = owner;
		this.cashPackage = cashPackage;
	}

	@Override
	public void run() {
		// The scene's flag is true only when the package gives more gems than gold, i.e. it is a
		// gems package.
		MobileCardPaymentScene mobileCardPaymentScene = new MobileCardPaymentScene(
				(cashPackage.value.gems.get() > cashPackage.value.gold.get()));

		GameContext.sceneManager.push(mobileCardPaymentScene);
	}
}
