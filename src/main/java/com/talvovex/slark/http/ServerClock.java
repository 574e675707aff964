/*
 * Keeps a server-based clock by storing one server timestamp and the local time at which it was
 * set, then adding the local time elapsed since.
 */
package com.talvovex.slark.http;

public class ServerClock {

    private static long serverStartMillis = -1;
    private static long localStartMillis = -1;

    public static long currentTimeMillis() {
        // Before any server time is set both fields are -1, so the plain local time is returned.
        if (serverStartMillis < 0) {
            return System.currentTimeMillis();
        } else {
            // Example: server time 1,000,000 set at local time 5,000. At local time 5,200, this
            // returns 1,000,200.
            return serverStartMillis + (System.currentTimeMillis() - localStartMillis);
        }
    }

    static void setServerTime(long milliseconds) {
        serverStartMillis = milliseconds;
        localStartMillis = System.currentTimeMillis();
    }

}
