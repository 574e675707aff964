/*
 * Loads assets through a libGDX AssetManager and reference-counts them on ResourcePointers held by
 * ResourceBags. loadInto adds pointers to a bag, queues each unloaded asset once however many bags
 * wait on it, and lists incomplete bags in order. loadBag advances the AssetManager in short time
 * slices and settles those bags first to last, storing each resource or failure on its pointer.
 * release drops a bag's references and unloads each asset at once, after its delay, or, for
 * permanent pointers, only through unloadZeroRef. tmpList is scratch space reused by several
 * methods, each of which clears it first.
 */
package com.talvovex.jarvis.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.talvovex.jarvis.asset.loader.ParticleEffectPoolLoader;
import com.talvovex.jarvis.asset.loader.TextureRegionLoader;
import com.talvovex.jarvis.file.JFileHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ResourceManager implements Disposable {

	/**
	 * Each loadBag call gets a 10 ms slice: 1000 * 10000 = 10,000,000 ns.
	 */
	private final static long loadSliceNanos = 1000 * 10000;

	private static int nextManagerId = 1;
	/**
	 * Ids start at 1, so a pointer's manager id of 0 can mean it is bound to no manager.
	 */
	final int managerId = nextManagerId++;

	protected final FileHandleResolver resolver;
	protected final PathResolver remapper;
	
	protected final AssetManager assetManager;
	private final ArrayList<ResourcePointer> tmpList = new ArrayList<ResourcePointer>();
	private final ArrayList<ResourceBag> bags;
	private final Set<ResourcePointer> permanentPointers;
	/**
	 * Zero-reference pointers waiting out their unload delay. The array is unordered, so a removal
	 * may move the last element into the freed slot.
	 */
	private final Array<ResourcePointer> delayedUnload;

	/**
	 * For each pointer, the head of a chain of tasks to schedule once that pointer loads or fails.
	 */
	protected HashMap<ResourcePointer, ChainedTask> waiters;
	/**
	 * Bags from loadWithListener, which updateWaiters keeps updating until they are complete or
	 * disposed.
	 */
	protected HashSet<ResourceBag> pendingBags;
	
	/**
	 * Filled by ResourceErrorListener and keyed by asset file name.
	 */
	final HashMap<String, Throwable> errors;
	
	/**
	 * The counter is static, so it counts parked pointers across every ResourceManager instance.
	 */
	private static int delayedCount = 0;
	public static int getDelayedCount() {
		return delayedCount;
	}
	
	public ResourceManager() {
		this(null, null, null);
	}
	
	public ResourceManager(FileHandleResolver resolver) {
		this(resolver, null);
	}
	
	public ResourceManager(FileHandleResolver resolver, PathResolver remapper) {
		this.resolver = resolver;
		this.remapper = remapper;
		
		this.assetManager = new AssetManager(this.resolver);
		// With a listener set, load errors go into the errors map instead of being thrown from
		// update, so loadBag can fail single pointers.
		this.assetManager.setErrorListener(new ResourceErrorListener(this));

		this.assetManager.setLoader(TextureRegion.class, new TextureRegionLoader(this.resolver));
		this.assetManager.setLoader(ParticleEffectPool.class, new ParticleEffectPoolLoader(this.resolver));

		this.bags = new ArrayList<ResourceBag>();
		this.permanentPointers = new HashSet<ResourcePointer>();
		this.delayedUnload = new Array<ResourcePointer>(false, 32);
		this.errors = new HashMap<String, Throwable>();
		this.waiters = new HashMap<ResourcePointer, ChainedTask>();
		this.pendingBags = new HashSet<ResourceBag>();
	}
	
	public ResourceManager(byte[] data, String[] manifest) {
		this(data, manifest, null);
	}

	public ResourceManager(byte[] data, String[] manifest, PathResolver remapper) {
		this(JFileHandle.internalResolver(data, manifest), remapper);
	}
	
	public ResourceBag loadPointer(ResourceBag bag, ResourcePointer pointer) {
		tmpList.clear();
		tmpList.add(pointer);
		return this.loadInto(bag, tmpList);
	}
	
	public ResourceBag loadGroup(ResourceBag bag, ResourceGroup group) {
		return this.loadInto(bag, group.list);
	}
	
	public ResourceBag loadAll(ResourceBag bag, ResourcePointer... pointers) {
		tmpList.clear();
		for (int i = 0, n = pointers.length; i < n; i ++)
			tmpList.add(pointers[i]);
		return this.loadInto(bag, tmpList);
	}
	
	/**
	 * If the bag is disposed, nothing is loaded; the task is still queued and fires only if the
	 * pointer settles some other way.
	 */
	public void loadWithListener(ResourceBag bag, ResourcePointer pointer, ChainedTask task) {
		if (!bag.isDisposed()) {
			this.loadPointer(bag, pointer);
			this.pendingBags.add(bag);
		}

		// This is checked before isAvailable, which is also true for failed pointers. A failure
		// schedules the task with a null asset.
		if (pointer.isFailed()) {
			task.setAsset(null);
			task.schedule();
		} else if (pointer.isAvailable()) {
			task.setAsset(pointer);
			task.schedule();
		} else {
			// Only the head of the chain is stored, so a second task on the same pointer is
			// appended to the end of the existing chain.
			ChainedTask existing = this.waiters.get(pointer);
			if (existing != null) {
				while (existing.getNext() != null)
					existing = existing.getNext();
				existing.setNext(task);
			} else
				this.waiters.put(pointer, task);
		}
	}
	
	public ResourceBag loadAllInNewBag(ResourcePointer... pointers) {
		tmpList.clear();
		for (int i = 0, n = pointers.length; i < n; i ++)
			tmpList.add(pointers[i]);
		return this.bagOf(tmpList);
	}

	public ResourceBag loadGroupInNewBag(ResourceGroup group) {
		return this.bagOf(group.list);
	}
	
	protected ResourceBag loadInto(ResourceBag bag, ArrayList<ResourcePointer> pointers) {
		if (bag == null)
			bag = new ResourceBag(this);

		int addedCount = bag.addPointers(this, pointers);

		int availCount = 0;
		// addPointers appends only the new pointers, so the scan starts at the tail; for example,
		// a bag of 3 that gets 2 new pointers scans indexes 3 and 4.
		int i = bag.list.size() - addedCount, n = bag.list.size();
		for ( ; i < n; i ++) {
			ResourcePointer pointer = bag.list.get(i);
			if ( ! pointer.isAvailable()) {
				// Remapping happens once per pointer. The pointer is marked resolved even without
				// a remapper or when the mapped file is missing, and then keeps its original path.
				if ( ! pointer.isPathResolved()) {
					if (this.remapper != null) {
						FileHandle originalHandle = this.resolver.resolve(pointer.getOriginalPath());
						FileHandle mappedHandle = this.remapper.resolvePath(this.resolver, originalHandle);
						if (mappedHandle != null && mappedHandle.exists())
							pointer.setPath(mappedHandle.path());
					}
					pointer.setPathResolved(true);
				}

				// Only the first waiting bag queues the load. Later bags just raise the preload
				// count, which setResource turns into references.
				if (pointer.getPreloadCount() == 0) 
					this.assetManager.load(pointer.getPath(), (Class) pointer.getType(), pointer.getLoaderParameters());
				pointer.increasePreload(this);
				
			} else
				availCount ++;
		}
		
		// Pointers already loaded got their reference in addPointers. If any new pointer is not
		// yet available, the bag becomes incomplete and is listed once for loadBag.
		if (addedCount != availCount) {
			bag.complete = false;
			if ( ! bags.contains(bag))
				this.bags.add(bag);
		}
		
		return bag;
	}
	
	public FileHandleResolver getResolver() {
		return resolver;
	}
	
	public ResourceBag newBag() {
		return new ResourceBag(this);
	}

	/**
	 * Each pending bag's update may run a load slice through loadBag. Each waiter whose pointer
	 * has loaded or failed is scheduled and removed, with null passed for failures.
	 */
	public void updateWaiters() {
		if (this.pendingBags.size() > 0) {
			Iterator<ResourceBag> iter = this.pendingBags.iterator();
			while (iter.hasNext()) {
				ResourceBag bag = iter.next();
                if (bag.isDisposed() || bag.update())
                    iter.remove();
			}
		}
		if (this.waiters.size() > 0) {
			Iterator<Map.Entry<ResourcePointer, ChainedTask>> iter = this.waiters.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<ResourcePointer, ChainedTask> entry = iter.next();
                ResourcePointer pointer = entry.getKey();
                ChainedTask task = entry.getValue();
				if (pointer != null && pointer.isAvailable() && task != null) {
					if (pointer.isFailed())
						pointer = null;
					task.setAsset(pointer);
					task.schedule();
					iter.remove();
				}
			}
		}
	}

    /**
     * Only permanent pointers whose references fell to zero are in this set. Those still at zero
     * are unloaded and dropped, and the number unloaded is returned.
     */
    public int unloadZeroRef() {
        int unloadCount = 0;
        Iterator<ResourcePointer> iter = this.permanentPointers.iterator();
        while (iter.hasNext()) {
            ResourcePointer pointer = iter.next();
            if (pointer.getRefCount() == 0) {
                unloadCount ++;
                this.unload(pointer);
                iter.remove();
            }
        }
        return unloadCount;
    }
	
	//------------------------------------------------------------------------
	// library management
	//------------------------------------------------------------------------
	
	public ResourceBag bagOf(ArrayList<ResourcePointer> pointers) {
		return this.loadInto(null, pointers);
	}
	
	/**
	 * This is the time-sliced step behind ResourceBag.update. It returns true only when the given
	 * bag and every bag listed before it are fully loaded or failed, and then removes that bag
	 * from the list.
	 */
	boolean loadBag(ResourceBag bag) {
		if (this.bags.size() == 0)
			throw new RuntimeException("There is no bag in list to load");
		
		long start = System.nanoTime();
		// The slice stops early once AssetManager.update reports that its whole queue is finished.
		while (System.nanoTime() - start < loadSliceNanos) {
			if (this.assetManager.update())
				break;
		}

		int i, n;
		for (i = 0, n = this.bags.size(); i < n; i ++) {
			ResourceBag b = this.bags.get(i);

			boolean bagComplete = true;
			for (int j = 0, m = b.list.size(); j < m; j ++) {
				ResourcePointer pointer = b.list.get(j);
				if ( ! pointer.isAvailable()) {
					// setResource turns the pointer's preload count into its reference count.
					if (this.assetManager.isLoaded(pointer.getPath())) {
						pointer.setResource(this, this.assetManager.get(pointer.getPath()));
					} else if (this.errors.size() > 0) {
						if ( ! this.errors.containsKey(pointer.getPath())) {
							// A pointer fails if one of its dependencies failed. With no
							// dependencies, or none failed, it is still loading.
							Array<String> dependencies = this.assetManager.getDependencies(pointer.getPath());
							if (dependencies != null && dependencies.size > 0) {
								boolean allOk = true;
								for (int k = 0, l = dependencies.size; k < l; k ++) {
									if (this.errors.containsKey(dependencies.get(k))) {
										allOk = false;
										pointer.setFailure("dep " + dependencies.get(k), this.errors.get(dependencies.get(k)));
										break;
									}
								}
								if (allOk)
									bagComplete = false;
							} else
								bagComplete = false;
						} else {
							pointer.setFailure("itself", this.errors.get(pointer.getPath()));
						}
					} else
						bagComplete = false;
				}

				// stop at the first pointer that is still loading
				if ( ! bagComplete)
					break;
			}
			
			// Bags settle in order: an incomplete bag stops the scan, so later bags wait even if
			// they are loaded.
			if ( ! bagComplete) {
				break;
			}
			
			if (b == bag) {
				this.bags.remove(i);
				return true;
			}
		}

		return false;
	}

    /**
     * Drops pointers that were unloaded elsewhere. Pointers that were referenced again stay queued
     * until they are idle. A pointer released at t with a 60000 ms delay is unloaded by the first
     * call at or after t + 60000, or sooner while more than unloadMaxCount are parked. Removal is
     * deferred to after the loop so indexes don't shift mid-scan.
     */
    protected void releaseDelayed() {
        long now = System.currentTimeMillis();

        tmpList.clear();
        for (int i = 0, n = delayedUnload.size; i < n; i ++) {
            ResourcePointer pointer = delayedUnload.get(i);
            // Pointers that are no longer available were unloaded elsewhere and are dropped from
            // the queue. Referenced ones stay queued but are not unloaded.
            if ( ! pointer.isAvailable() || pointer.getRefCount() > 0) {
                if ( ! pointer.isAvailable()) {
                    tmpList.add(pointer);
                }
                continue;
            }

            // Take unloadMaxCount 2 with 5 parked and none yet dropped: 5 - 0 > 2 unloads the
            // first idle one, then 5 - 1 and 5 - 2 unload two more, and 5 - 3 = 2 ends the forced
            // unloads.
            if (now - pointer.getLastReleaseTime() >= pointer.getUnloadDelayMs()
                    || (ResourcePointer.unloadMaxCount >= 0 && n - tmpList.size() > ResourcePointer.unloadMaxCount)) {
                this.unload(pointer);
                tmpList.add(pointer);
            }
        }

        for (int i = 0, n = tmpList.size(); i < n; i ++) {
            ResourcePointer pointer = tmpList.get(i);
            // Removal is by identity, and each removal also lowers the shared delayedCount.
            delayedUnload.removeValue(pointer, true);
            delayedCount --;
        }
    }
	
	/**
	 * Called from ResourceBag.dispose. Each pointer loses one reference; at zero it is unloaded
	 * now, parked for its delay, or kept in permanentPointers for unloadZeroRef.
	 */
	void release(ResourceBag bag) {
		for (int i = 0, n = bag.list.size(); i < n; i ++) {
			ResourcePointer pointer = bag.list.get(i);
			pointer.decreaseRefCount(this);
			
			if (pointer.getRefCount() == 0) {
				if (!pointer.isPermanent()) {
                    if (pointer.getUnloadDelayMs() > 0) {
                        // The identity check parks a pointer only once, so delayedCount counts it
                        // only once.
                        if (!delayedUnload.contains(pointer, true)) {
                            delayedUnload.add(pointer);
                            delayedCount ++;
                        }
                    } else
					    unload(pointer);
                } else
					this.permanentPointers.add(pointer);
			}
		}

        // Parked pointers are swept on every bag release.
        this.releaseDelayed();
	}
	
	@Override
	public void dispose() {
		this.assetManager.dispose();
	}
	
	//------------------------------------------------------------------------
	// loading support functions
	//------------------------------------------------------------------------

	protected void unload(ResourcePointer pointer) {
		// The asset is unloaded by its resolved path; failed and not-yet-loaded pointers are left
		// as they are. setResource(null, null) needs zero references and, since a loaded pointer
		// has no preloads, unbinds the pointer from this manager.
		if (pointer.isAvailable() && !pointer.isFailed()) {
			this.assetManager.unload(pointer.getPath());
			pointer.setResource(null, null);
		}
	}
	
}
