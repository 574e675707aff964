// Stand-in for Google Analytics' Tracker, which is not served here. It records and sends nothing.
package com.google.android.gms.analytics;

public class Tracker {

    Tracker() {
    }

    public void setClientId(String clientId) {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }
}
