/*
 * Holds the resource pointers loaded through one ResourceManager and hands out their resources
 * once they are loaded. Loading is driven by update, which asks the manager to advance. dispose
 * hands every reference back to the manager.
 */
package com.talvovex.jarvis.asset;

import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Some notes:
 * - you must preload all the required assets before you use it
 * - you must add all possible loading resource pointers to bag
 */
public class ResourceBag implements Disposable {
	
	private static int nextBagId = 1;
	/**
	 * Ids come from a static counter starting at 1, so an owner id of 0 on a pointer means no bag
	 * owns it.
	 */
	private final int bagId = nextBagId ++;

	private final ResourceManager manager;
	boolean complete;
	private boolean disposed;
	protected final ArrayList<ResourcePointer> list;
	
	protected ResourceBag(ResourceManager manager) {
		this.manager = manager;
		complete = true;
		disposed = false;
		list = new ArrayList<ResourcePointer>();
	}
	
	/**
	 * A pointer whose owner id already matches this bag skips the linear membership search, and
	 * passing the check claims it for this bag. Failed pointers pass here and throw later in
	 * getResource.
	 */
	private void checkAvailable(ResourcePointer pointer) {
		if (pointer.getOwnerBagId() != bagId) {
			if (!list.contains(pointer))
				throw new RuntimeException(
						"Can not get resource that not added to bag");
		}
		pointer.setOwnerBagId(bagId);
		if (!pointer.isAvailable())
			throw new RuntimeException(
					"Resource is not load or disposed outside the bag.");
	}
	
	/**
	 * Duplicates are skipped. Pointers that are already loaded gain a reference now, while
	 * unloaded ones are counted by the manager as preloads. The returned count lets loadInto scan
	 * only the appended tail.
	 */
	int addPointers(ResourceManager fromManager, List<ResourcePointer> pointers) {
		if (disposed)
			throw new RuntimeException("Can not append resource pointer to a disposed resource bag");
		if (fromManager != manager)
			throw new RuntimeException("Different resource manager is not allowed for a resource bag");
		
		int addedCount = 0;
		for (int i = 0, n = pointers.size(); i < n; i ++) {
			ResourcePointer pointer = pointers.get(i);

			if (!list.contains(pointer)) {
				list.add(pointer);
				addedCount ++;
				if (pointer.isAvailable())
					pointer.increaseRefCount(manager);
			}
		}
		return addedCount;
	}

    public <T> T getResourceAs(ResourcePointer pointer, Class<T> c) {
        return getResource(pointer);
    }

	/**
	 * Failed pointers count as available, so 3 settled pointers out of 4 give 0.75. An incomplete
	 * empty bag, such as a disposed one, gives 0.
	 */
	public float getLoadProgress() {
		if (complete)
			return 1;
		else {
			if (list.size() > 0) {
				int c = 0;
				for (ResourcePointer p : list)
					if (p.isAvailable())
						c ++;
				return 1f * c / list.size();
			} else
				return 0;
		}
	}

	public boolean isDisposed() {
		return disposed;
	}

    public <T> T getIfPresent(ResourcePointer pointer, Class<T> c) {
        return list.contains(pointer) ? (T) pointer.getResource() : null;
    }
	
	public <T> T getResource(ResourcePointer pointer) {
		checkAvailable(pointer);
		return (T) pointer.getResource();
	}

    public <T> T getUserDataAs(ResourcePointer pointer, Class<T> c) {
        return getUserData(pointer);
    }

	public <T> T getUserData(ResourcePointer pointer) {
		checkAvailable(pointer);

		if (pointer.getUserData() == null)
			throw new RuntimeException("Resource pointer does not contains user data.");
		
		return (T) pointer.getUserData();
	}

	@Override
	public void dispose() {
		manager.release(this);
		list.clear();
		complete = false;
		disposed = true;
	}
	
	public void finishLoading() {
		// currently blocking style
		while (!update()) {}
	}
	
	/**
	 * The manager reports this bag complete only after every bag listed ahead of it is complete
	 * too.
	 */
	public boolean update() {
		if (!complete)
			complete = manager.loadBag(this);
		return complete;
	}
	
}
