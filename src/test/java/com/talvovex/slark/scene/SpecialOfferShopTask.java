package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;

/**
 * Opens, on the GL thread, the special offer shop, as the news screen's special offer item does.
 */
class SpecialOfferShopTask implements Runnable {

	@Override
	public void run() {
		GameContext.sceneManager.push(new SpecialOfferShopScreen());
	}
}
