// Stand-in for the client marshaller of Google's APK expansion file downloader library, which is
// not served here. There is no download service on this device, so no download is ever started:
// startDownloadServiceIfRequired reports that none is required, and the caller goes on with the
// files already on storage (see Helpers).
package com.google.android.vending.expansion.downloader;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class DownloaderClientMarshaller {

    private static final int NO_DOWNLOAD_REQUIRED = 0;

    private DownloaderClientMarshaller() {
    }

    public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient,
            Class<?> serviceClass) throws PackageManager.NameNotFoundException {
        return NO_DOWNLOAD_REQUIRED;
    }

    public static int startDownloadServiceIfRequired(Context context, Intent notificationClient,
            Class<?> serviceClass) throws PackageManager.NameNotFoundException {
        return NO_DOWNLOAD_REQUIRED;
    }

    public static IStub CreateStub(IDownloaderClient client, Class<?> serviceClass) {
        return new ClientStub();
    }
}
