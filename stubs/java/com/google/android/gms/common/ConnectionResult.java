// Stand-in for Google Play services' ConnectionResult (com.google.android.gms.common), which is not
// served here. It carries a failure code and never a resolution, as on a device without Play services.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult {

    /** Play services is not installed on this device. */
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * A missing service can not be fixed by the user, so there is never a resolution.
     */
    public boolean hasResolution() {
        return false;
    }

    /**
     * Does nothing: there is no resolution to start.
     */
    public void startResolutionForResult(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
    }

    @Override
    public String toString() {
        return "ConnectionResult{errorCode=" + errorCode + "}";
    }
}
