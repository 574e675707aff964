package com.talvovex.slark.http;

/**
 * Shared response codes that errorcode checks compare against.
 */
public class HttpConstants {
    // error code returned by the server while it is in maintenance
    public static final int MAINTENANCE_CODE = 99;
}
