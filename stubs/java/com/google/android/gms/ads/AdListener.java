// Stand-in for the Google Mobile Ads SDK's AdListener, which is not served here: what an ad view
// or interstitial reports. With the stand-ins only onAdFailedToLoad is ever called (no fill).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
