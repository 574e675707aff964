/*
 * Keeps local copies of assets in cacheDir, each file named by the MD5 hex of its source path.
 * Missing files are downloaded with CacheLoadTask and then loaded through a ResourceManager built
 * on a resolver that matches the directory's type. assetsByPath maps a cache key to its
 * ResourcePointer, while callbacksByPath holds the last callback of the chain waiting on an
 * unfinished download, which CacheLoadTask removes when the download ends. update must be called
 * regularly so the loader notifies waiters, and progress sums the amounts reported through
 * onProgress.
 */
package com.talvovex.jarvis.asset.cache;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.AbsoluteFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ExternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.LocalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;
import com.talvovex.jarvis.asset.ChainedTask;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceManager;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.asset.loader.TextureRegionLoader;
import com.talvovex.jarvis.crypto.CryptoUtils;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.utils.FileDownloadTask;

import java.util.HashMap;
import java.util.concurrent.Executor;

public class AssetCache implements Disposable, FileDownloadTask.ProgressListener {
	
    protected final FileHandle cacheDir;
    protected final Executor executor;
    protected final TaskExecutor context;
    protected final FileHandleResolver fileResolver;
    protected final ResourceManager loader;
    protected HashMap<String, ResourcePointer> assetsByPath;
    /**
     * Holds an entry only while a download for the key is running; the value is the chain tail
     * that new callbacks attach to.
     */
    protected HashMap<String, ChainedTask> callbacksByPath;
    protected long progress;
    protected TextureLoader.TextureParameter textureParameter;
    protected TextureRegionLoader.TextureRegionParameters regionParameter;
    
    /**
     * cacheDir must be External, Absolute or Local; Classpath, Internal and any other type throw a
     * RuntimeException. The directory is created before the type check.
     */
    public AssetCache(FileHandle cacheDir, Executor executor, TaskExecutor context) {
        this.cacheDir = cacheDir;
        this.executor = executor;
        this.context = context;
        
        this.cacheDir.mkdirs();
        
        switch (cacheDir.type()) {
        case External: fileResolver = new ExternalFileHandleResolver(); break;
        case Absolute: fileResolver = new AbsoluteFileHandleResolver();  break;
        case Local: fileResolver = new LocalFileHandleResolver(); break;
			case Classpath:
				throw new RuntimeException("Can not use class path, internal storage for cached folder");
			case Internal:
				throw new RuntimeException("Can not use class path, internal storage for cached folder");
        default: throw new RuntimeException("Can not use class path, internal storage for cached folder"); 
        } 
        
        this.loader = createLoader(fileResolver);
        
        assetsByPath = new HashMap<String, ResourcePointer>();
        callbacksByPath = new HashMap<String,ChainedTask>();
        progress = 0L;
        
        textureParameter = new TextureLoader.TextureParameter();
        textureParameter.magFilter = Texture.TextureFilter.Linear;
        textureParameter.minFilter = Texture.TextureFilter.Linear;
        regionParameter = new TextureRegionLoader.TextureRegionParameters(Texture.TextureFilter.Linear);
    }

    protected ResourceManager createLoader(FileHandleResolver resolver) {
        return new ResourceManager(this.fileResolver);
    }

    /**
     * The key is the cache file path plus postfix when one is given, so a region load and a plain
     * texture load of the same file get separate pointers. There are four cases: an unknown key
     * with no file starts a download; a failed pointer is dropped and retried; a file on disk with
     * no pointer is loaded directly; otherwise the callback joins the pending chain or loads the
     * existing pointer.
     */
    public void load(String path, ResourceBag bag, Class<?> type, String postfix,
            AssetLoaderParameters<?> parameter, boolean permanent, ChainedTask callback) {
                
        FileHandle cache = cacheDir.child(CryptoUtils.md5Hex(path)); // as file
        
        // key: cached file path, with postfix appended if given
        String cachePath;
        if (postfix != null) {
            cachePath = StringFormat.concatShared(cache.path(), postfix);
        } else {
            cachePath = cache.path();
        }
        
        ResourcePointer ref = assetsByPath.get(cachePath);
        // Not known and not on disk: pointer and callback are registered before the download task
        // is created, so later calls for the same key chain onto it.
        if (ref == null && !cache.exists()) {
            ref = new ResourcePointer(type, cachePath, parameter, permanent);
            assetsByPath.put(cachePath, ref);
            callbacksByPath.put(cachePath, callback);
            new CacheLoadTask(this, cacheDir.type(), this, executor, context,
                    new String[] { path, cache.path() }, bag, ref, callback, cache, cachePath);
        } else if (ref != null && ref.isFailed()) {
            // something happen, just delete asset and retry
            cache.delete();
            // The recursive call finds no entry, and with the file deleted it takes the download
            // branch.
            assetsByPath.remove(cachePath);
            load(path, bag, type, postfix, parameter, permanent, callback);
        } else if (ref == null) {
            // The file is already on disk, from an earlier run or after its entry was dropped, so
            // it is loaded without downloading.
            ref = new ResourcePointer(type, cachePath, parameter, permanent);
            assetsByPath.put(cachePath, ref);
            loader.loadWithListener(bag, ref, callback);
        } else {
            // just register callback
            ChainedTask last = callbacksByPath.get(cachePath);
            // A download is still running: the callback is appended to the chain tail and becomes
            // the new tail, and ChainedTask.schedule later passes the first callback's asset
            // along.
            if (last != null) {
                last.setNext(callback);
                callbacksByPath.put(cachePath, callback);
            } else {
                // The download has finished, so the existing pointer is requested from the loader
                // and this callback is notified.
                loader.loadWithListener(bag, ref, callback);
            }
        }
    }

    public void loadTexture(String path, ResourceBag bag, boolean permanent,
            ChainedTask callback) {
        load(path, bag, Texture.class, null, textureParameter, permanent, callback);
    }

    public void loadTextureRegion(String path, ResourceBag bag, boolean permanent,
            ChainedTask callback) {
        // With the separator as postfix, the region loader sees a single file part, so the region
        // covers the whole cached texture.
        load(path, bag, TextureRegion.class, TextureRegionLoader.SEPARATOR, regionParameter, permanent, callback);
    }

    public ResourceBag newBag() {
        return loader.newBag();
    }
    
    public CacheSession createSession() {
        return new CacheSession(this);
    }

    public long getProgress() {
        return progress;
    }
 
    /**
     * Removes files only; pointers in assetsByPath stay registered.
     */
    public void deleteCache() {
        cacheDir.deleteDirectory();
    }
 
    @Override
    public void dispose() {
        loader.dispose();
    }

    public void update() {
        loader.updateWaiters();
    }

    @Override
    public void onProgress(int current) {
        // Adds each reported value; nothing in this class resets it.
        progress += current;
    }
}
