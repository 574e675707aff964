/*
 * Holds the HTTP status 200 for comparing against response codes.
 */
package com.talvovex.jarvis.http;

public final class HttpConstants {

    public static final int SUCCESS_CODE = 200;
    
}
