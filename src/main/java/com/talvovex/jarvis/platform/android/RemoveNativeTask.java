package com.talvovex.jarvis.platform.android;

import android.view.ViewGroup;

/**
 * Takes the native ad view out of the container it was added to.
 */
class RemoveNativeTask implements Runnable {

	final AdMobPlatform	owner;

	RemoveNativeTask(AdMobPlatform owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ViewGroup parent = (ViewGroup) owner.nativeAd.getParent();
		if (parent != null)
			parent.removeView(owner.nativeAd);
	}

}
