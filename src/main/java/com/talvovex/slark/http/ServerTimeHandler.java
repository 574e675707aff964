/*
 * Handles the server-time reply. A 200 body holding seconds is stored in HttpClient as
 * milliseconds, along with the local clock at receipt, and passed to the optional listener. Failed
 * requests and unparseable bodies call onTimeout instead.
 */
package com.talvovex.slark.http;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;

class ServerTimeHandler extends HttpCallback {

	private final ServerTimeCallback listener;

	ServerTimeHandler(TaskExecutor te, ServerTimeCallback listener) {
		super(te);

		this.listener = listener;
	}

	@Override
	protected void run() {
		if (success && responseCode == 200) {
			try {
				// The body is trimmed, then scaled from seconds, e.g. " 120\n" becomes 120000 ms.
				long serverTime = Long.parseLong(response.trim()) * 1000L;
				HttpClient.serverTimeMillis = serverTime;
				HttpClient.serverTimeLocalMillis = System.currentTimeMillis();
				if (listener != null)
					listener.onServerTime(serverTime);
			}
			catch (NumberFormatException e) {
				if (listener != null)
					listener.onTimeout();
				Log2.error("error parsing server time: " + response, e);
			}
		}
		else {
			if (listener != null)
				listener.onTimeout();
		}
	}
}
