package com.talvovex.jarvis.platform.android;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.talvovex.jarvis.log.Log2;

/**
 * Logs why the popup could not be loaded, and loads the next popup once a shown one is closed.
 */
class PopupAdListener extends AdListener {

	final AdMobPlatform	owner;

	PopupAdListener(AdMobPlatform owner) {
		this.owner = owner;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log2.warning("popup ad failed to load: ", owner.getErrorText(errorCode));
	}

	@Override
	public void onAdClosed() {
		// An interstitial is shown only once.
		owner.popupAd.loadAd(new AdRequest.Builder().build());
	}

}
