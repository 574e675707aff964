// Stand-in for the Unity Ads SDK (com.unity3d.ads), which is not served here. No ad is ever ready,
// so none is shown and the listener is never called.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener,
            boolean testMode) {
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    /** The listener is not kept: with no ad to show, there is nothing to tell it. */
    public static void setListener(IUnityAdsListener listener) {
    }

    /** Does nothing: there is no ad to show. */
    public static void show(Activity activity, String placementId) {
    }
}
