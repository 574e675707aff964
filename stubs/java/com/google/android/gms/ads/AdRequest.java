// Stand-in for the Google Mobile Ads SDK's AdRequest (com.google.android.gms.ads), which is not
// served here: a request for one ad, and the error codes a failed load reports.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
