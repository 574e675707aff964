// Stand-in for the AdColony video ad SDK (com.jirbo.adcolony), which is not served here. It loads
// and shows no ads; configuring, pausing and resuming do nothing.
package com.jirbo.adcolony;

import android.app.Activity;

public final class AdColony {

    private AdColony() {
    }

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
    }

    public static void pause() {
    }

    public static void resume(Activity activity) {
    }
}
