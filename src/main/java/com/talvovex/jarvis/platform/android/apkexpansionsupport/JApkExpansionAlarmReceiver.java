/*
 * Abstract receiver whose subclass supplies the downloader service class. Each broadcast's intent
 * is passed to the expansion downloader library, which starts that service only when a download is
 * still required.
 */
package com.talvovex.jarvis.platform.android.apkexpansionsupport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

public abstract class JApkExpansionAlarmReceiver extends BroadcastReceiver
{
	private final Class<?> downloaderServiceClass;

	public JApkExpansionAlarmReceiver(Class<?> downloaderServiceClass)
	{
		this.downloaderServiceClass = downloaderServiceClass;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{

		try
		{
			DownloaderClientMarshaller.startDownloadServiceIfRequired(context, intent,
				downloaderServiceClass);
		} catch (PackageManager.NameNotFoundException e)
		{
			// The broadcast is dropped after printing the trace.
			e.printStackTrace();
		}
	}
}
