package com.talvovex.slark.http;

import com.talvovex.jarvis.http.HttpCallback;

/**
 * Asks the server whether the boss party key shop is open; the callback gets "ok" when it is.
 */
public class AfterEvent {

    public static void requestBossPartyKeysEnabled(HttpCallback callback) {
        HttpClient.requestBossPartyKeysEnabled(callback);
    }
}
