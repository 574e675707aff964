// Stand-in for the AppsFlyer install attribution SDK (com.appsflyer), which is not served here.
// It tracks and sends nothing.
package com.appsflyer;

import android.content.Context;

public final class AppsFlyerLib {

    private AppsFlyerLib() {
    }

    public static void setAppsFlyerKey(String key) {
    }

    public static void setCurrencyCode(String currencyCode) {
    }

    public static void sendTracking(Context context) {
    }
}
