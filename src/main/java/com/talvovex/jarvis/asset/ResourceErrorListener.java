/*
 * Receives load errors from the AssetManager, logs each one and stores its throwable under the
 * asset's file name in the manager's errors map, which loadBag reads to mark pointers failed.
 */
package com.talvovex.jarvis.asset;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.talvovex.jarvis.log.Log2;

class ResourceErrorListener implements AssetErrorListener {
	
	final ResourceManager manager;
	
	ResourceErrorListener(ResourceManager manager) {
		this.manager = manager;
	}

	@Override
	public void error(AssetDescriptor asset, Throwable throwable) {
		Log2.error("failed to load resource " + asset.toString(), throwable);
		this.manager.errors.put(asset.fileName, throwable);
	}

}
