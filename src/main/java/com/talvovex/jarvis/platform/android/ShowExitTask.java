package com.talvovex.jarvis.platform.android;

import com.talvovex.jarvis.scheduler.Task;

/**
 * Shows the exit popup if one has loaded, then schedules the callback, which may be null.
 */
class ShowExitTask implements Runnable {

	final AdMobPlatform	owner;
	private final Task	callback;

	ShowExitTask(AdMobPlatform owner, Task callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (owner.exitAd.isLoaded())
			owner.exitAd.show();
		if (callback != null)
			callback.schedule();
	}

}
