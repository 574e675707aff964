/*
 * Names the shared-preferences file and keys for the Android platform code; PlayGamesService2
 * reads and writes KEY_GAME_SERVICES_CANCELLED in PREFS_NAME.
 */
package com.talvovex.jarvis.platform.android;

public class PrefKeys {

    public static final String PREFS_NAME = "jarvis_android";

    public static final String KEY_PARSE_NOTIFICATION = "parse_enable_notification";
    public static final String KEY_LOCAL_NOTIFICATION = "enable_local_notification";
    public static final String KEY_SCHEDULED_NOTIFICATION_IDS = "scheduled_local_notification_ids";
    public static final String KEY_GAME_SERVICES_CANCELLED = "game_services_cancelled";

}
