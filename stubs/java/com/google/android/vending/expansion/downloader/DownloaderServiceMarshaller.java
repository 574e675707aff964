// Stand-in for the service marshaller of Google's APK expansion file downloader library, which is
// not served here. There is no download service, so the proxy's requests go nowhere.
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

public final class DownloaderServiceMarshaller {

    private DownloaderServiceMarshaller() {
    }

    public static IDownloaderService CreateProxy(Messenger serviceMessenger) {
        return new ServiceProxy();
    }
}
