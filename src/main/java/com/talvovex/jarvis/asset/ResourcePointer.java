/*
 * Describes one asset by type, path and loader parameters, and tracks its load state and
 * references for a ResourceManager. Bags that wait on the asset before it loads raise
 * preloadCount. setResource turns those preloads into refCount and runs the load callback and
 * user-data factory. While loaded or preloading, a pointer is bound to one manager's id and
 * refuses changes from any other manager.
 */
package com.talvovex.jarvis.asset;

import com.badlogic.gdx.assets.AssetLoaderParameters;

import java.util.concurrent.TimeUnit;

public class ResourcePointer {

	/**
	 * Read on every isPermanent call, so it changes release handling even for existing pointers,
	 * whose delay was fixed at construction and stays the long one.
	 */
	public static boolean permanentDisabled = false;

	/**
	 * Read once per pointer at construction: permanent pointers get 300000 ms and others 60000 ms,
	 * so later changes affect only new pointers.
	 */
	public static long unloadDelay = TimeUnit.MINUTES.toMillis(1);
	public static long longUnloadDelay = TimeUnit.MINUTES.toMillis(5);

	/**
	 * Most zero-reference pointers kept waiting for a delayed unload; past it, idle ones are
	 * unloaded without waiting out their delay. Negative means no limit.
	 */
	public static int unloadMaxCount = -1;

	/**
	 * Called from setResource each time a non-null asset is stored, before the user-data factory
	 * runs.
	 */
	public interface LoadCallback {
		public void onLoaded(Object asset);
	}

	/**
	 * Its result becomes the pointer's user data and is rebuilt on each load. A null result makes
	 * ResourceBag.getUserData throw.
	 */
	public interface UserDataFactory {
		public Object create(Object asset);
	}
	
	/**
	 * Sum of refCount over all pointers, shared by every manager.
	 */
	static int totalRefCount = 0;

	public static int getTotalRefCount() {
		return totalRefCount;
	}

	private final Class<?> type;
	private final String originalPath;
	private final AssetLoaderParameters<?> loaderParams;
	private final boolean permanent;
	private final long unloadDelayMs;
	private final ResourcePointer.LoadCallback loadListener;
	private final ResourcePointer.UserDataFactory userDataFactory;

	private boolean pathResolved;
	private String path;
	/**
	 * Counts bags waiting before the load. It is always 0 once the asset is loaded, since
	 * setResource zeroes it and the preload methods throw for a loaded pointer.
	 */
	private int preloadCount;
	private int refCount;
	private Object resource;
	private boolean failed;
	private String failureMessage;
	private Throwable failureCause;
	/**
	 * 0 means the pointer is bound to no manager.
	 */
	private int managerId;
	private Object userData;
	private long lastReleaseTime;
	/**
	 * The last bag that passed ResourceBag.checkAvailable; it is cleared when the references reach
	 * zero.
	 */
	private int ownerBagId;
	
	public ResourcePointer(Class<?> type, String fileName, AssetLoaderParameters<?> loaderParams, boolean permanent) {
		this(type, fileName, loaderParams, permanent, null, null);
    }

    public ResourcePointer(Class<?> type, String fileName, AssetLoaderParameters<?> loaderParams, boolean permanent, ResourcePointer.LoadCallback callback) {
        this(type, fileName, loaderParams, permanent, callback, null);
	}
	
	public ResourcePointer(Class<?> type, String fileName, AssetLoaderParameters<?> loaderParams, boolean permanent, ResourcePointer.LoadCallback callback, ResourcePointer.UserDataFactory userDataFactory) {
		this.type = type;
		this.originalPath = fileName;
		this.loaderParams = loaderParams;
		this.permanent = permanent;
		this.unloadDelayMs = this.permanent ? longUnloadDelay : unloadDelay;
		this.loadListener = callback;
		this.userDataFactory = userDataFactory;

		this.pathResolved = false;
		this.path = this.originalPath;
		this.preloadCount = 0;
		this.refCount = 0;
		this.resource = null;
		this.failed = false;
		this.failureMessage = null;
		this.failureCause = null;
		this.managerId = 0;
		this.userData = null;
		this.lastReleaseTime = 0;
		this.ownerBagId = 0;
	}
	
	public ResourcePointer(Class<?> type, String fileName, boolean permanent) {
		this(type, fileName, null, permanent, null, null);
	}

	/**
	 * Throws while references remain. Two bags queued before the load give preloadCount 2, so the
	 * pointer starts with refCount 2 and totalRefCount rises by 2. Storing null, as unload does,
	 * clears the user data and, with no preloads, resets the manager id to 0.
	 */
	void setResource(ResourceManager manager, Object asset) {
		if (this.refCount > 0)
			throw new RuntimeException("Can not set new resource to a resource pointer that have old resource in memory.");
		if (this.preloadCount == 0) {
			if (manager != null)
				this.managerId = manager.managerId;
			else
				this.managerId = 0;
		} else {
			if (manager != null && manager.managerId != this.managerId)
				throw new RuntimeException("Different resource manager between preload and loaded");
		}
		this.resource = asset;
		this.refCount = this.preloadCount;
		totalRefCount += this.refCount;
		this.preloadCount = 0;
		this.userData = null;
		if (this.resource != null) {
			if (this.loadListener != null)
				this.loadListener.onLoaded(this.resource);
			if (this.userDataFactory != null)
				this.userData = this.userDataFactory.create(this.resource);
		}
	}
	
	/**
	 * A failed pointer counts as available, so waiting bags complete, but getResource then throws
	 * with this message and cause.
	 */
	void setFailure(String message, Throwable throwable) {
		this.failed = true;
		this.failureMessage = message;
		this.failureCause = throwable;
	}
	
	void increasePreload(ResourceManager manager) {
		if (this.resource != null)
			throw new RuntimeException("Can not call increaseRefCountPreload for a loaded resource pointer");
		// The first preload binds an unbound pointer to this manager.
		if (this.managerId == 0)
			this.managerId = manager.managerId;

		this.checkManager(manager);
		this.preloadCount ++;
	}
	
	public String getOriginalPath() {
		return originalPath;
	}
	
	public AssetLoaderParameters<?> getLoaderParameters() {
		return loaderParams;
	}
	
	public boolean isPermanent() {
		return permanentDisabled ? false : permanent;
	}
	
	public int getPreloadCount() {
		return preloadCount;
	}
	
	public boolean isFailed() {
		return failed;
	}

    public float getUnloadDelayMs() {
        return unloadDelayMs;
    }

    public long getLastReleaseTime() {
        return lastReleaseTime;
    }

    protected boolean isPathResolved() {
		return pathResolved;
	}
	
	protected Object getResource() {
		if (this.failed)
			throw new RuntimeException("Resource is failed to load, cannot get it. " +
									   "File: " + this.path + " . " +
                                       "Root cause: " + this.failureMessage, this.failureCause);
		return this.resource;
	}

    protected Object getUserData() {
        return userData;
    }

	protected int getOwnerBagId() {
		return ownerBagId;
	}

	void decreasePreload(ResourceManager manager) {
		if ( this.resource != null)
			throw new RuntimeException("Can not call decreaseRefCountPreload for a loaded resource pointer");
		if ( this.managerId == 0)
			this.managerId = manager.managerId;

		this.checkManager(manager);
		this.preloadCount --;
	}

    void increaseRefCount(ResourceManager manager) {
		this.checkManager(manager);
		this.refCount ++;
		totalRefCount ++;
	}

    void decreaseRefCount(ResourceManager manager) {
		this.checkManager(manager);
		// The count is clamped at zero. Reaching or staying at zero stamps the release time that
		// releaseDelayed measures the delay from, and clears the owner bag.
		if (this.refCount > 0) {
            this.refCount--;
            totalRefCount --;
        }

		if (this.refCount <= 0) {
            this.ownerBagId = 0;
            this.lastReleaseTime = System.currentTimeMillis();
        }
	}

	protected void checkManager(ResourceManager manager) {
		if (this.managerId != manager.managerId)
			throw new RuntimeException("Diferent resource managers try to modify 1 resource pointer");
	}
	
	public String getPath() {
		return path;
	}
	
	public int getRefCount() {
		return refCount;
	}
	
	public Class<?> getType() {
		return this.type;
	}
	
	/**
	 * True once loading has ended either way, including by failure.
	 */
	public boolean isAvailable() {
		return this.resource != null || this.failed;
	}
	
	protected void setPathResolved(boolean pathResolved) {
		this.pathResolved = pathResolved;
	}

	protected void setPath(String path) {
		this.path = path;
	}

	protected void setOwnerBagId(int ownerBagId) {
		this.ownerBagId = ownerBagId;
	}

}
