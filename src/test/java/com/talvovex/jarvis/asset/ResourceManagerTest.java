package com.talvovex.jarvis.asset;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.talvovex.jarvis.scheduler.TaskExecutor;

import org.junit.Test;

/**
 * Polling the waiters after a bag is disposed drops the bag instead of loading it.
 */
public class ResourceManagerTest {

	@Test
	public void disposedBagIsDroppedFromWaiters() {
		ResourceManager manager = new ResourceManager((FileHandleResolver) null);
		TaskExecutor executor = new TaskExecutor();
		try {
			ResourcePointer pointer = new ResourcePointer(String.class, "a.txt", false);
			pointer.setResource(manager, "loaded");
			ResourceBag bag = manager.newBag();
			manager.loadWithListener(bag, pointer, new NoteTask(executor));
			bag.dispose();
			manager.updateWaiters();
		} finally {
			executor.dispose();
			manager.dispose();
		}
	}
}
