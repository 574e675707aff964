package com.talvovex.jarvis.platform.android;

import com.talvovex.jarvis.scheduler.Task;

/**
 * Shows the popup if one has loaded, then schedules the callback, which may be null.
 */
class ShowPopupTask implements Runnable {

	final AdMobPlatform	owner;
	private final Task	callback;

	ShowPopupTask(AdMobPlatform owner, Task callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (owner.popupAd != null && owner.popupAd.isLoaded())
			owner.popupAd.show();
		if (callback != null)
			callback.schedule();
	}

}
