// Stand-in for Google Play services' GooglePlayServicesRepairableException, which is not served
// here. Declared by the calls that need the service; the stand-ins never throw it, since a missing
// service can not be repaired.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
