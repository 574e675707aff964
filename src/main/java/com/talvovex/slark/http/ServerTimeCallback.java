/*
 * Receives a server time in milliseconds, or a timeout notice when none arrived.
 */
package com.talvovex.slark.http;

public interface ServerTimeCallback {
    void onTimeout();
    void onServerTime(long timeMillis);
}
