/*
 * Only load failures are overridden; the owner's getErrorText turns the numeric code into readable
 * text for the warning log.
 */
package com.talvovex.jarvis.platform.android;

import com.google.android.gms.ads.AdListener;
import com.talvovex.jarvis.log.Log2;

/**
 * Logs why the banner could not be loaded.
 */
class BannerAdListener extends AdListener {

	final AdMobPlatform	owner;

	BannerAdListener(AdMobPlatform owner) {
		this.owner = owner;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log2.warning("banner ad failed to load: ", owner.getErrorText(errorCode));
	}

}
