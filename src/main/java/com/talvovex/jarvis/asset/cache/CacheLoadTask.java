/*
 * Downloads one asset into its cache file and then either loads it through the cache's loader or
 * reports failure to the callback chain. The urls array carries the source path followed by the
 * cache file path.
 */
package com.talvovex.jarvis.asset.cache;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;
import com.talvovex.jarvis.asset.ChainedTask;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.utils.FileDownloadTask;

import java.util.concurrent.Executor;

class CacheLoadTask extends FileDownloadTask {
    final AssetCache cache;
    private final ResourceBag bag;
    private final ResourcePointer descriptor;
    private final ChainedTask callback;
    private final FileHandle cacheFile;
    private final String cachePath;
    
    CacheLoadTask(AssetCache cache, Files.FileType type, FileDownloadTask.ProgressListener listener, Executor executor, TaskExecutor context, String[] urls, 
            ResourceBag bag, ResourcePointer descriptor, ChainedTask callback, FileHandle cacheFile, String cachePath) {
        super(type, listener, executor, context, urls);
        this.cache = cache;
        this.bag = bag;
        this.descriptor = descriptor;
        this.callback =callback;
        this.cacheFile = cacheFile;
        this.cachePath = cachePath;
    }

    /**
     * On failure the callback is scheduled with a null asset, so its run calls onNoAsset and
     * schedule passes null down the chain; the file and the pointer entry are removed so the next
     * load starts over. Either way the pending-chain entry is removed, so later loads of the key
     * no longer chain onto this download.
     */
    @Override
    protected void onDownloadFinished(Boolean success) {
        if (success) {
            cache.loader.loadWithListener(bag, descriptor, callback);
        } else {
            callback.setAsset(null);
            callback.schedule();
            cacheFile.delete();
            cache.assetsByPath.remove(cachePath);
        }
        cache.callbacksByPath.remove(cachePath);
    }
}
