/*
 * HTTP callback for the server-list request, given the TaskExecutor passed to its constructor.
 * Only a successful request with status 200 is parsed and handed to onServerListLoaded(); any
 * other outcome shows the internet-required error with a retry.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GameServerListHttp;

class ServerListHttpListener extends HttpCallback {
	final ServerChooseScene parentScene;

	ServerListHttpListener(ServerChooseScene parentScene,
                           TaskExecutor executor) {
		super(executor);
		this.parentScene = parentScene;
	}

	@Override
	protected void run() {
		if (success && this.responseCode == 200) {
			// The try also covers onServerListLoaded(), so an exception while building the list is
			// logged and shown as the read error too.
			try {
				GameServerListHttp gameServerList = HttpClient.fromJson(
						GameServerListHttp.class, this.response);
				parentScene.onServerListLoaded(gameServerList);
			} catch (Exception ex) {
				Log2.error("error parse game server list", ex);
				parentScene.showError(GameContext.translations.error_reading_server_list);
			}
		} else {
			parentScene.showError(GameContext.translations.require_internet_to_get_server_list);
		}
	}
}
