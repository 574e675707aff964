/*
 * Deferred call that adds a listener to the NetworkClient when the executor runs it; addListener
 * schedules one when it is called while listener events are being dispatched.
 */
package com.talvovex.slark.network;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.esotericsoftware.kryonet.Listener;

class AddListenerTask extends Task {

	final NetworkClient owner;
	private final Listener listener;

	AddListenerTask(NetworkClient owner, TaskExecutor executor, Listener listener) {
		super(executor);
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	protected void run() {
		owner.addListener(listener);
	}
}
