// Stand-in for the Google Mobile Ads SDK's InterstitialAd, which is not served here. No ad is ever
// filled: each load reports ERROR_CODE_NO_FILL, isLoaded stays false and show does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private final AdSlot slot = new AdSlot();

    public InterstitialAd(Context context) {
    }

    /** No ad is requested from a server, so the unit id is not used. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        slot.listener = listener;
    }

    public void loadAd(AdRequest request) {
        slot.load();
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
