// Stand-in for the progress report of Google's APK expansion file downloader library, which is not
// served here: bytes downloaded so far and bytes in all.
package com.google.android.vending.expansion.downloader;

public class DownloadProgressInfo {

    public long mOverallTotal;
    public long mOverallProgress;
}
