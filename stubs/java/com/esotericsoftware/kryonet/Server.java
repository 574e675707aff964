package com.esotericsoftware.kryonet;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.minlog.Log;

/**
 * Replacement of kryonet's Server for this project, kept to what the battle-server stand-in needs:
 * it accepts TCP connections on one port, greets each with its id (a 4-byte int before any frame)
 * and frames objects as Connection does, with one kryo shared by all connections. Every accepted
 * connection reads on a daemon thread of its own and calls the server's listeners.
 */
public class Server {
	private final Kryo kryo;
	private final int objectBufferSize;
	volatile Listener[] listeners = {};
	private final Object listenerLock = new Object();
	private final ArrayList<Connection> connections = new ArrayList<Connection>();
	private ServerSocket serverSocket;
	private int nextConnectionId = 1;

	public Server(int writeBufferSize, int objectBufferSize) {
		this.kryo = new Kryo();
		this.kryo.setReferences(false);
		this.kryo.setRegistrationRequired(true);
		this.objectBufferSize = objectBufferSize;
	}

	public Kryo getKryo() {
		return kryo;
	}

	public void addListener(Listener listener) {
		synchronized (listenerLock) {
			Listener[] newListeners = new Listener[listeners.length + 1];
			System.arraycopy(listeners, 0, newListeners, 0, listeners.length);
			newListeners[listeners.length] = listener;
			listeners = newListeners;
		}
	}

	/**
	 * Listens on the TCP port of this machine's loopback and all other addresses.
	 */
	public void bind(int tcpPort) throws IOException {
		ServerSocket socket = new ServerSocket();
		socket.setReuseAddress(true);
		socket.bind(new InetSocketAddress(tcpPort));
		serverSocket = socket;
	}

	/**
	 * Starts accepting on a daemon thread. bind must come first.
	 */
	public void start() {
		Thread thread = new Thread(new AcceptTask(this, serverSocket), "Server");
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Stops accepting and closes every connection.
	 */
	public void stop() {
		try {
			if (serverSocket != null) serverSocket.close();
		} catch (IOException ignored) {
		}
		Connection[] open;
		synchronized (connections) {
			open = connections.toArray(new Connection[connections.size()]);
		}
		for (int i = 0; i < open.length; i++)
			open[i].close();
	}

	/**
	 * Body of the accepting thread.
	 */
	void acceptLoop(ServerSocket serverSocket) {
		while (!serverSocket.isClosed()) {
			Socket socket;
			try {
				socket = serverSocket.accept();
			} catch (IOException ex) {
				if (!serverSocket.isClosed()) Log.error("kryonet", "Unable to accept a connection.", ex);
				continue;
			}
			Connection connection = new Connection();
			connection.kryo = kryo;
			connection.objectBufferSize = objectBufferSize;
			connection.server = this;
			try {
				int id;
				synchronized (connections) {
					id = nextConnectionId++;
				}
				connection.open(socket, id);
				new DataOutputStream(socket.getOutputStream()).writeInt(id);
			} catch (IOException ex) {
				Log.debug("kryonet", "Unable to greet a connection.", ex);
				try {
					socket.close();
				} catch (IOException ignored) {
				}
				continue;
			}
			synchronized (connections) {
				connections.add(connection);
			}
			Thread thread = new Thread(new ReadTask(connection, socket), "Server " + connection.getID());
			thread.setDaemon(true);
			thread.start();
		}
	}

	void removeConnection(Connection connection) {
		synchronized (connections) {
			connections.remove(connection);
		}
	}
}
