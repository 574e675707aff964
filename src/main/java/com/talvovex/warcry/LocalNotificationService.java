/*
 * Notification service bound to WarCryActivity, the ic_notice icon, and the static paused flag
 * that the activity updates.
 */
package com.talvovex.warcry;

import com.talvovex.jarvis.platform.android.JaLocalNotificationService;
import com.talvovex.legendsummoners.R;

public class LocalNotificationService extends JaLocalNotificationService {
    public LocalNotificationService() {
        super(WarCryActivity.class, R.drawable.ic_notice, WarCryActivityCommon.paused);
    }
}
