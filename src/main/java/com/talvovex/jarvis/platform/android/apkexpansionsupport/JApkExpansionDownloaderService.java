package com.talvovex.jarvis.platform.android.apkexpansionsupport;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * Each app subclasses this with its own licence public key and the class name of its
 * JApkExpansionAlarmReceiver subclass.
 */
public abstract class JApkExpansionDownloaderService extends DownloaderService
{
}
