/*
 * Expansion downloader service that supplies its base class with the license public key constant
 * and the alarm receiver's class name.
 */
package com.talvovex.warcry;

import com.talvovex.jarvis.platform.android.apkexpansionsupport.JApkExpansionDownloaderService;

public class MyApkExpansionDownloaderService extends JApkExpansionDownloaderService {

	@Override
	public String getPublicKey() {
		return PUBLIC_KEY;
	}

	@Override
	public String getAlarmReceiverClassName() {
		return MyApkExpansionAlarmReceiver.class.getName();
	}

	private static final String PUBLIC_KEY = "YOUR_LICENSE_PUBLIC_KEY";
}
