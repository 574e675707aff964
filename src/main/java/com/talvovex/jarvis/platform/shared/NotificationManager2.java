/*
 * Accepts scheduling and cancelling of notifications, but every method body is empty.
 */
package com.talvovex.jarvis.platform.shared;

public class NotificationManager2 {

    public void schedule(int id, String title, String content,
                         String data) {}

    public void cancelPending() {}

    public void cancelAll() {}
}
