/*
 * Loads Spine SkeletonData through AssetManager in three steps. getDependencies queues the
 * TextureAtlas the skeleton draws from. loadAsync builds the data from a binary or JSON file once
 * that atlas is loaded. loadSync hands back the result, which the skeletonData field carries over
 * from loadAsync.
 */
package com.talvovex.slark.d;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

public class SkeletonLoader extends AsynchronousAssetLoader<SkeletonData, SkeletonLoader.SkeletonParameters> {
    /**
     * Holds only the latest result, so each loadSync returns whatever the loadAsync just before it
     * built.
     */
    private SkeletonData skeletonData = null;

    public SkeletonLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    private FileHandle resolveAtlasFile(FileHandle file, SkeletonParameters parameter) {
        // Example: with no atlasPath, "spine/hero.json" gives "spine/hero.atlas". A set atlasPath
        // such as "shared.atlas" gives "spine/shared.atlas", since the path is always taken
        // relative to the skeleton's folder.
        String atlasPath = (parameter != null && parameter.atlasPath != null) ? parameter.atlasPath
                : file.nameWithoutExtension() + ".atlas";

        return file.parent().child(atlasPath);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SkeletonParameters parameter) {
        Array<AssetDescriptor> array = new Array<AssetDescriptor>();
        array.add(new AssetDescriptor<TextureAtlas>(resolveAtlasFile(file, parameter), TextureAtlas.class));
        return array;
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, SkeletonParameters parameter) {
        // getDependencies queued this atlas with the same resolved path, so AssetManager has
        // already loaded it by now.
        TextureAtlas atlas = manager.get(resolveAtlasFile(file, parameter).path());
        // without parameters the default scale of 1 is used
        float scale = parameter != null ? parameter.scale : 1;
        // Only a ".skel" ending selects the binary reader; every other name is read as Spine JSON.
        if (fileName.endsWith(".skel")) {
            SkeletonBinary skeletonBinary = new SkeletonBinary(atlas);
            skeletonBinary.setScale(scale);
            skeletonData = skeletonBinary.readSkeletonData(resolve(fileName));
        } else {
            SkeletonJson skeletonJson = new SkeletonJson(atlas);
            skeletonJson.setScale(scale);
            skeletonData = skeletonJson.readSkeletonData(resolve(fileName));
        }
    }

    @Override
    public SkeletonData loadSync(AssetManager manager, String fileName, FileHandle file, SkeletonParameters parameter) {
        return skeletonData;
    }

    static public class SkeletonParameters extends AssetLoaderParameters<SkeletonData> {
        public String atlasPath;
        public float scale;

        public SkeletonParameters() {
            // A null atlasPath makes the loader derive the atlas name from the skeleton file, and
            // scale 1 keeps sizes unchanged.
            this(null, 1);
        }

        public SkeletonParameters(String atlasPath, float scale) {
            this.atlasPath = atlasPath;
            this.scale = scale;
        }
    }
}
