package com.esotericsoftware.kryonet;

import java.net.Socket;

/**
 * Part of the kryonet replacement: the body of a connection's reading thread.
 */
class ReadTask implements Runnable {
	private final Connection connection;
	private final Socket link;

	ReadTask(Connection connection, Socket link) {
		this.connection = connection;
		this.link = link;
	}

	public void run() {
		connection.readLoop(link);
	}
}
