package com.talvovex.slark.network;

import java.io.IOException;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.slark.common.GameContext;

/**
 * Runs on the executor because connect blocks for up to CONNECT_TIMEOUT_MS. On IOException it
 * schedules the optional callback and shows a message if the game stage exists.
 */
class ConnectTask implements Runnable {
	
	final NetworkClient owner;
	private final String host;
	private final int tcpPort;
	private final int udpPort;
	private final Task callback;
	
	ConnectTask(NetworkClient owner, String host, int tcpPort, int udpPort, Task callback) {
		this.owner = owner;
		this.host = host;
		this.tcpPort = tcpPort;
		this.udpPort = udpPort;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		try {
			owner.connect(NetworkConfig.CONNECT_TIMEOUT_MS, host, tcpPort, udpPort);
		} catch (IOException e) {
			Log2.error("connect game server error", e);
			if (callback != null) callback.schedule();
			if (GameContext.gameStage != null) {
				GameContext.gameStage.toast.showShort(GameContext.translations.cant_connect_game_server);
			}
			Log2.info("Can not connect to game server");
		}
	}
}
