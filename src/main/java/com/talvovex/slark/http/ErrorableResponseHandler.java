/*
 * Checks a successful 200 response for server error codes before the wrapped callback sees it.
 * Code 1 forces a profile fetch and withholds the response from the callback. Code 2 zeroes the
 * local profile stamp and refreshes the profile but still forwards. Bodies that fail to parse are
 * forwarded unchanged.
 */
package com.talvovex.slark.http;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.model.ErrorableHttp;

class ErrorableResponseHandler extends HttpCallback {

	private final HttpCallback callback;

	ErrorableResponseHandler(TaskExecutor te, HttpCallback callback) {
		super(te);

		this.callback = callback;
	}

	@Override
	protected void run() {
		boolean replaced = false;
		if (success && responseCode == 200) {
			try {
				ErrorableHttp result = HttpClient.fromJson(ErrorableHttp.class, response);
				if (result.errorcode == 1) {
					replaced = true;
					HttpClient.fetchProfile(true, null);
				} else if (result.errorcode == 2) {
					GameContext.profile.stamp = 0L;
					HttpClient.refreshProfile();
				}
			}
			catch (Exception ignored) {}
		}

		// The callback is optional; a null callback means nothing is forwarded.
		if (!replaced && callback != null) {
			callback.onResponse(success, responseCode, response);
			callback.schedule();
		}
	}
}
