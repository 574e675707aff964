/*
 * Records each object passed to the received callback, in arrival order, so a test can later fetch
 * the first object of a class or check whether a FastNCmd with a given code arrived.
 */
package com.talvovex.slark.network;

import java.util.ArrayList;

import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.talvovex.slark.network.model.FastNCmd;

/**
 * Keeps every object a NetworkClient passes on to its listeners.
 */
class RecordingListener extends Listener.ListenerAdapter {
	final ArrayList<Object> received = new ArrayList<Object>();

	@Override
	public void received(Connection connection, Object object) {
		received.add(object);
	}

	<T> T find(Class<T> type) {
		for (int i = 0, n = received.size(); i < n; i++) {
			// The earliest match is returned, so later objects of the same type are never seen.
			if (type.isInstance(received.get(i))) return type.cast(received.get(i));
		}
		return null;
	}

	boolean hasFastCode(int code) {
		for (int i = 0, n = received.size(); i < n; i++) {
			// Objects that are not a FastNCmd are skipped without comparing any code.
			if (received.get(i) instanceof FastNCmd && ((FastNCmd) received.get(i)).code == code) return true;
		}
		return false;
	}
}
