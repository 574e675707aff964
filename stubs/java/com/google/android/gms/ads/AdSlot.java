// Part of the Google Mobile Ads SDK stand-in (not served here): the listener of one ad view or
// interstitial. Every load ends in ERROR_CODE_NO_FILL, reported on the main thread after the load
// call returns, to the listener set by then.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class AdSlot implements Runnable {

    private final Handler handler = new Handler(Looper.getMainLooper());
    AdListener listener;

    void load() {
        handler.post(this);
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
