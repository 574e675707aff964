package com.talvovex.jarvis.platform.android;

import android.view.View;

/**
 * Hides the banner; it stays in the container until it is aligned again.
 */
class HideBannerTask implements Runnable {

	final AdMobPlatform	owner;

	HideBannerTask(AdMobPlatform owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.bannerAd.setVisibility(View.GONE);
	}

}
