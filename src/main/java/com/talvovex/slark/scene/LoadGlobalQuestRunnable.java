/*
 * Runnable form of the server time request for GlobalQuestScreen: it runs the request on the
 * screen's executor and passes the reply to the stored callback.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.ServerTimeCallback;

class LoadGlobalQuestRunnable implements Runnable {
	final GlobalQuestScreen owner;
	private final ServerTimeCallback request;

	LoadGlobalQuestRunnable(GlobalQuestScreen owner, ServerTimeCallback request) {
		this.owner = owner;
		this.request = request;
	}

	@Override
	public void run() {
		HttpClient.requestServerTime(owner.executor, request);
	}
}
