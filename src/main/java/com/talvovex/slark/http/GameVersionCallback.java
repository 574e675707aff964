/*
 * Receives the result of a game version check: mismatch, up to date, or failed.
 */
package com.talvovex.slark.http;

public interface GameVersionCallback {
    void onVersionMismatch(boolean needUpdateGame, boolean needUpdateDynamicData);
    void onUpToDate();
    void onVersionCheckFailed();
}
