package com.talvovex.warcry;

import com.talvovex.jarvis.platform.android.apkexpansionsupport.JApkExpansionAlarmReceiver;

/**
 * Restarts the game's expansion download service when its alarm fires.
 */
public class MyApkExpansionAlarmReceiver extends JApkExpansionAlarmReceiver {
    public MyApkExpansionAlarmReceiver() {
        super(MyApkExpansionDownloaderService.class);
    }
}
