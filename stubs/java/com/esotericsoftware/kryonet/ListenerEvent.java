package com.esotericsoftware.kryonet;

/**
 * Part of the kryonet replacement: one listener event held by a QueuedListener until its queue
 * runs it.
 */
class ListenerEvent implements Runnable {
	static final int CONNECTED = 0;
	static final int DISCONNECTED = 1;
	static final int RECEIVED = 2;
	static final int IDLE = 3;

	private final Listener listener;
	private final int type;
	private final Connection connection;
	private final Object object;

	ListenerEvent(Listener listener, int type, Connection connection, Object object) {
		this.listener = listener;
		this.type = type;
		this.connection = connection;
		this.object = object;
	}

	public void run() {
		switch (type) {
		case CONNECTED:
			listener.connected(connection);
			break;
		case DISCONNECTED:
			listener.disconnected(connection);
			break;
		case RECEIVED:
			listener.received(connection, object);
			break;
		case IDLE:
			listener.idle(connection);
			break;
		}
	}
}
