/*
 * Scheduler task built with a duration; its run passes the stored forceRefresh flag to
 * HttpClient.syncProfile.
 */
package com.talvovex.slark.http;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;

class ProfileSyncTask extends Task {

	private final boolean forceRefresh;

	ProfileSyncTask(TaskExecutor te, float duration, boolean forceRefresh) {
		super(te, duration);

		this.forceRefresh = forceRefresh;
	}

	@Override
	protected void run() {
		HttpClient.syncProfile(forceRefresh);
	}
}
