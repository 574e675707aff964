/*
 * Loads entity prototypes of type T in two passes driven by AssetManager. getDependencies parses
 * the JSON and collects the assets its child components ask for. load, reached once those assets
 * are loaded, lets each component finish. Between the passes the prototype waits on the pending
 * list both methods share.
 */
package com.talvovex.slark.d;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.talvovex.slark.prototypes.ComponentPrototype;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;

import java.util.LinkedList;

public class PrototypeLoader<T extends ReflectiveEntityPrototype> extends SynchronousAssetLoader<T, AssetLoaderParameters<T>> {

    public final static String PATH_SEPARATOR = "::";

    private final Class<T> clazz;
    private Json json;
    private LinkedList<T> pending;
    /**
     * When true, fileName may carry extra text after PATH_SEPARATOR, and only the part before it
     * names the JSON file.
     */
    private final boolean pathBased;

    public PrototypeLoader(FileHandleResolver fileHandleResolver, Class<T> clazz, boolean pathBased) {
        super(fileHandleResolver);
        this.clazz = clazz;
        this.pathBased = pathBased;

        json = new Json();
        // JSON fields with no matching field in T are skipped instead of failing the parse.
        json.setIgnoreUnknownFields(true);
        pending = new LinkedList<T>();
    }

    @Override
    public T load(AssetManager assetManager, String fileName, FileHandle file, AssetLoaderParameters<T> parameter) {
        // Takes the prototype most recently added by getDependencies, so load for a file must
        // follow its own getDependencies with no other file's getDependencies in between.
        T prototype = pending.removeLast();
        for (ComponentPrototype component : prototype.getChildPrototypes()) {
            // Components get the same fileName they saw in queueAssets, plus the manager that by
            // now holds the assets they queued.
            component.finishLoading(assetManager, fileName, file);
        }
        return prototype;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName,
                                                  FileHandle file, AssetLoaderParameters<T> parameter) {
        T prototype;
        if (pathBased) {
            // For example "units/archer.json::bow" reads units/archer.json, a name without the
            // separator is resolved whole, and the full fileName still goes to queueAssets.
            String split[] = fileName.split(PATH_SEPARATOR);
            FileHandle fileHandle = this.resolve(split[0]);
            prototype = json.fromJson(clazz, fileHandle);
        } else {
            prototype = json.fromJson(clazz, file);
        }
        pending.addLast(prototype);

        Array<AssetDescriptor> assets = new Array<AssetDescriptor>();
        for (ComponentPrototype component : prototype.getChildPrototypes()) {
            component.queueAssets(fileName, assets);
        }
        return assets;
    }
}
