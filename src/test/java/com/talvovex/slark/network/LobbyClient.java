package com.talvovex.slark.network;

import com.esotericsoftware.kryonet.Connection;

/**
 * A NetworkClient whose dropped link shows nothing, as the lobby test has no screens to leave; the
 * test reconnects it as ReconnectTask does.
 */
class LobbyClient extends NetworkClient {

	@Override
	public void disconnected(Connection connection) {
	}
}
