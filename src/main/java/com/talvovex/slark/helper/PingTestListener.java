/*
 * Screens a freshly connected auto-connect server. connected() sends FastNCmd(1) and starts a
 * clock, and the first ServerStatusNCmd received stops it. The server is dropped if the ping, the
 * device speed or the server's load is outside its limits. Otherwise the ping is stored, and
 * player info plus two more commands are sent.
 */
package com.talvovex.slark.helper;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.model.GameServerListHttp.GameServerInfoHttp;
import com.talvovex.slark.network.model.FastNCmd;
import com.talvovex.slark.network.model.ServerStatusNCmd;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

class PingTestListener extends Listener.ListenerAdapter {
	private final GameServerInfoHttp serverInfo;
	private long connectTimeMillis = 0;

	PingTestListener(GameServerInfoHttp serverInfo) {
		this.serverInfo = serverInfo;
	}

	@Override
	public void connected(Connection connection) {
		connection.sendTCP(new FastNCmd(1));
		connectTimeMillis = System.currentTimeMillis();
	}

	@Override
	public void received(Connection connection, Object object) {
		if (object instanceof ServerStatusNCmd) {
			final ServerStatusNCmd status = (ServerStatusNCmd) object;
			final long ping = System.currentTimeMillis() - connectTimeMillis;
			final int deviceSpeed = DeviceSpeed.measureCpuDelay();
			// A null limit skips that test, and a maxConnections of 0 or less means no connection
			// cap.
			if ((serverInfo.max_ping_to_join != null && ping > serverInfo.max_ping_to_join)
					|| (serverInfo.min_device_speed_to_join != null && deviceSpeed < serverInfo.min_device_speed_to_join)
					|| (status.maxConnections > 0 && status.currentConnections >= status.maxConnections)
			) {
				// Disconnect this server
				GameContext.network.disconnectGame();
			} else {	
				GameContext.network.setPing(ping);
				DeviceSpeed.sendPlayerInfo();
				
				GameContext.network.sendTCP(new FastNCmd(300));
				GameContext.network.sendTCP(new FastNCmd(200));
			}
			// The listener removes itself after either branch, so only the first status message is
			// judged.
			GameContext.network.removeListener(this);
		}
	}
}
