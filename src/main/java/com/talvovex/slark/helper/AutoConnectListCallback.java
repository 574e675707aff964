/*
 * Parses the server list fetched for auto-connect and hands it to AutoConnector.handleServerList,
 * but only when the request succeeded with status 200; otherwise it just logs.
 */
package com.talvovex.slark.helper;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GameServerListHttp;

class AutoConnectListCallback extends HttpCallback {
	AutoConnectListCallback(TaskExecutor executor) {
		super(executor);
	}

	@Override
	protected void run() {
		if (!success
				|| responseCode != 200) {
			Log2.debug("can not get game server list in auto connect");
			return;
		}

		// The catch also covers handleServerList, so a failure while connecting is logged here
		// instead of escaping run().
		try {
			GameServerListHttp serverList = HttpClient.fromJson(
					GameServerListHttp.class, response);
			
			AutoConnector.handleServerList(serverList);
		} catch (Exception e) {
			Log2.error("error while parsing game server list in auto connect",
					e);
		}
	}
}
