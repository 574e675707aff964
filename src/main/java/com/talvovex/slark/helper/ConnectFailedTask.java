/*
 * Runs on the task executor when AutoConnector's connect attempt fails. It unregisters the
 * PingTestListener added for that attempt, so the listener gets no further network events, and
 * logs the host at debug level.
 */
package com.talvovex.slark.helper;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.model.GameServerListHttp.GameServerInfoHttp;
import com.esotericsoftware.kryonet.Listener;

class ConnectFailedTask extends Task {
	private final Listener listener;
	private final GameServerInfoHttp serverInfo;
    
	ConnectFailedTask(TaskExecutor executor, Listener listener,
			GameServerInfoHttp serverInfo) {
		super(executor);
		this.listener = listener;
		this.serverInfo = serverInfo;
	}

	@Override
	protected void run() {
		GameContext.network.removeListener(listener);
		Log2.debug("auto connect to host ", serverInfo.host, " failed");
	}
}
