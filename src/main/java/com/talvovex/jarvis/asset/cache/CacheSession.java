/*
 * A ResourceBag on the cache's loader that loads cached textures and regions, passing itself as
 * the bag to every load.
 */
package com.talvovex.jarvis.asset.cache;

import com.talvovex.jarvis.asset.ChainedTask;
import com.talvovex.jarvis.asset.ResourceBag;

public class CacheSession extends ResourceBag {
	
	protected final AssetCache cache;
	
	protected CacheSession(AssetCache cache) {
		super(cache.loader);
		this.cache = cache;
	}
	
	public void loadTexture(String path, boolean permanent, ChainedTask callback) {
		cache.loadTexture(path, this, permanent, callback);
	}

	public void loadTextureRegion(String path, boolean permanent,
			ChainedTask callback) {
		cache.loadTextureRegion(path, this, permanent, callback);
	}
	
	@Override
	@Deprecated
	public boolean update() {
		return super.update();
	}
}
