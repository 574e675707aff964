// Stand-in for the download service base class of Google's APK expansion file downloader library,
// which is not served here. An app names its licence key and alarm receiver in a subclass; the
// service downloads nothing and stops as soon as it is started.
package com.google.android.vending.expansion.downloader.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class DownloaderService extends Service {

    public abstract String getPublicKey();

    public abstract String getAlarmReceiverClassName();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
