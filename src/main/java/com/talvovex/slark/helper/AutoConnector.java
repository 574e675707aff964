/*
 * Decides whether the game should join an online server by itself. startAutoConnect checks its
 * gates and requests the server list. The reply comes back through AutoConnectListCallback into
 * handleServerList, which checks versions, finds the first server that lists this store variant
 * and calls connectToServer. That method registers a PingTestListener before connecting, and a
 * ConnectFailedTask removes the listener again if the connect fails.
 */
package com.talvovex.slark.helper;

import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GameServerListHttp;
import com.talvovex.slark.http.model.GameServerListHttp.GameServerInfoHttp;
import com.esotericsoftware.kryonet.Listener;

public class AutoConnector {
	/**
	 * The listener is added before connect so it is already registered when the connected event
	 * fires.
	 */
	private static void connectToServer(GameServerInfoHttp info) {
		Listener listener = new PingTestListener(info);
		GameContext.network.addListener(listener);
		GameContext.network.connect(info.id, info.host, info.port_tcp,
				info.port_udp,
				new ConnectFailedTask(GameContext.taskExecutor, listener, info));
	}

	static void handleServerList(GameServerListHttp serverList) {
		if (serverList.errorcode != 0) {
			return;
		}

		// The rest of the method works on the list returned here, not on the one received.
		serverList = GameFlow.pickCompatibleServer(serverList);
		
		// Both versions must match exactly, and each is taken from its GameConfig override when
		// that override is enabled; a mismatch makes the method do nothing.
		int require_game_code_version = GameConfig.OVERRIDE_GAME_CODE_VERSION ? GameConfig.GAME_CODE_VERSION_OVERRIDE
				: 9;

		if (serverList.require_game_code_version == require_game_code_version
				&& serverList.require_dynamic_data_version == (GameConfig.OVERRIDE_DATA_VERSION
						? GameConfig.DATA_VERSION_OVERRIDE
						: GameContext.config.dynamicDataVersion)) {
			int myId = GameContext.platform.store.variant;
			for (GameServerInfoHttp info : serverList.list) {
				if (info.sources_id_to_auto_connect != null) {
					for (int id : info.sources_id_to_auto_connect) {
						// The first matching server ends the search even when already connected,
						// so later matching servers are never tried.
						if (id == myId) {
							if (!GameContext.network.isConnected())
								connectToServer(info);
							return;
						}
					}
				}
			}
		}
	}

	public static void startAutoConnect() {
		if (GameConfig.DISABLE_ONLINE)
			return;
		if (GameContext.network.isConnected())
			return;

		// A null level id means no campaign win is required before going online.
		String firstLevelId = GameContext.dynamicResources.constants.winCampaignLevelToJoinOnline;

		if (firstLevelId != null
				&& !GameContext.profile.getCampaignUserData(firstLevelId).win) {
			return;
		}

		HttpClient.requestGameServerList("auto_connect",
				new AutoConnectListCallback(GameContext.taskExecutor));
	}
}
