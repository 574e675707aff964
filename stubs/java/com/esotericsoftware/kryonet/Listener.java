package com.esotericsoftware.kryonet;

/**
 * Replacement of kryonet's Listener for this project (the served kryonet 2.22.0-RC1 has it as a
 * class): the events of a connection. Called on the connection's own reading thread unless a
 * QueuedListener hands them elsewhere.
 */
public interface Listener {

	/**
	 * The connection is open and has its id from the server.
	 */
	void connected(Connection connection);

	/**
	 * The connection is closed, by either side. Called once per connection.
	 */
	void disconnected(Connection connection);

	/**
	 * One object arrived, already read by the endpoint's kryo.
	 */
	void received(Connection connection, Object object);

	/**
	 * Nothing arrived for a while and nothing waits to be written.
	 */
	void idle(Connection connection);

	/**
	 * Empty bodies, to override only the events needed.
	 */
	public static class ListenerAdapter implements Listener {
		public void connected(Connection connection) {
		}

		public void disconnected(Connection connection) {
		}

		public void received(Connection connection, Object object) {
		}

		public void idle(Connection connection) {
		}
	}

	/**
	 * Wraps each event in a Runnable and passes it to queue, which decides where and when the
	 * wrapped listener runs it.
	 */
	public static abstract class QueuedListener implements Listener {
		final Listener listener;

		public QueuedListener(Listener listener) {
			if (listener == null) throw new IllegalArgumentException("listener cannot be null.");
			this.listener = listener;
		}

		public void connected(Connection connection) {
			queue(new ListenerEvent(listener, ListenerEvent.CONNECTED, connection, null));
		}

		public void disconnected(Connection connection) {
			queue(new ListenerEvent(listener, ListenerEvent.DISCONNECTED, connection, null));
		}

		public void received(Connection connection, Object object) {
			queue(new ListenerEvent(listener, ListenerEvent.RECEIVED, connection, object));
		}

		public void idle(Connection connection) {
			queue(new ListenerEvent(listener, ListenerEvent.IDLE, connection, null));
		}

		protected abstract void queue(Runnable runnable);
	}
}
