/*
 * Deferred call that removes a listener from the NetworkClient when the executor runs it;
 * removeListener schedules one when it is called while listener events are being dispatched.
 */
package com.talvovex.slark.network;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.esotericsoftware.kryonet.Listener;

class RemoveListenerTask extends Task {

	final NetworkClient owner;
	private final Listener listener;

	RemoveListenerTask(NetworkClient owner, TaskExecutor executor, Listener listener) {
		super(executor);
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	protected void run() {
		owner.removeListener(listener);
	}
}
