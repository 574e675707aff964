/*
 * Delayed task that retries the connection with the client's last server id, host and ports. It
 * connects as a manual reconnect so reconnectId is kept, and passes ReconnectFailedTask as the
 * failure callback.
 */
package com.talvovex.slark.network;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;

class ReconnectTask extends Task {

	final NetworkClient owner;

	ReconnectTask(NetworkClient owner, TaskExecutor executor, float seconds) {
		super(executor, seconds);
		this.owner = owner;
	}

	@Override
	protected void run() {
		owner.connectGameServerFresh(true, owner.serverId, owner.host, owner.tcpPort, owner.udpPort,
				new ReconnectFailedTask(this, GameContext.taskExecutor));
	}
}
