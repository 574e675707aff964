// Part of the APK expansion downloader stand-in (the library is not served here): a proxy to a
// download service that does not exist; every request is dropped.
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

class ServiceProxy implements IDownloaderService {

    @Override
    public void setDownloadFlags(int flags) {
    }

    @Override
    public void requestContinueDownload() {
    }

    @Override
    public void onClientUpdated(Messenger clientMessenger) {
    }
}
