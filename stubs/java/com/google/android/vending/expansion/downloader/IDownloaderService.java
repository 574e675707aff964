// Stand-in for the service side of Google's APK expansion file downloader library, which is not
// served here: what a client may ask of the download service.
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

public interface IDownloaderService {

    int FLAGS_DOWNLOAD_OVER_CELLULAR = 1;

    void setDownloadFlags(int flags);

    void requestContinueDownload();

    void onClientUpdated(Messenger clientMessenger);
}
