/*
 * A ResourceManager that also registers a SkeletonLoader for SkeletonData. The no-argument
 * constructor resolves internal files; the other uses the resolver it is given.
 */
package com.talvovex.slark.common;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.talvovex.jarvis.asset.ResourceManager;
import com.talvovex.slark.d.SkeletonLoader;
import com.esotericsoftware.spine.SkeletonData;

/**
 * Specialized AssetManager, with the appropriate loaders for spine assets
 */
public class SpineAssetManager extends ResourceManager {
    public SpineAssetManager() {
        super(new InternalFileHandleResolver());
        initLoaders();
    }

    public SpineAssetManager(FileHandleResolver resolver) {
        super(resolver);
        initLoaders();
    }

    /**
     * Runs after super in both constructors, so the loader gets the resolver the superclass
     * stored.
     */
    private void initLoaders() {
        assetManager.setLoader(SkeletonData.class, new SkeletonLoader(resolver));
    }
}
