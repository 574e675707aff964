// Stand-in for Google Play services' GooglePlayServicesNotAvailableException, which is not served
// here. Thrown where a Play services call needs the service, which this device does not have.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {

    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Google Play services is not available, error " + errorCode);
        this.errorCode = errorCode;
    }
}
