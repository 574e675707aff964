package com.esotericsoftware.kryonet;

import java.net.ServerSocket;

/**
 * Part of the kryonet replacement: the body of a server's accepting thread.
 */
class AcceptTask implements Runnable {
	private final Server server;
	private final ServerSocket serverSocket;

	AcceptTask(Server server, ServerSocket serverSocket) {
		this.server = server;
		this.serverSocket = serverSocket;
	}

	public void run() {
		server.acceptLoop(serverSocket);
	}
}
