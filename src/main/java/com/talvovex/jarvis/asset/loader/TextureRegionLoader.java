/*
 * Loads a TextureRegion from a key that holds a file path and an optional region name joined by
 * the separator. getDependencies declares either a Texture or a TextureAtlas and remembers the
 * region name. load then takes the whole texture or looks the region up in the atlas, sets the
 * filters and clears the stored state, so the two calls must come in order for one key at a time.
 */
package com.talvovex.jarvis.asset.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class TextureRegionLoader extends SynchronousAssetLoader {

    public static final String SEPARATOR = "::";
    private String regionName;
    private AssetDescriptor<Texture> textureDescriptor;
    private AssetDescriptor<TextureAtlas> atlasDescriptor;

    public TextureRegionLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    public TextureRegion createRegion(AssetManager assetManager,
            String fileName, FileHandle file, TextureRegionParameters parameter) {

        TextureRegion region;
        // A texture descriptor means a plain image, and the region spans the whole texture.
        if (textureDescriptor != null) {
            region = new TextureRegion(assetManager.get(textureDescriptor));
        } else {
            TextureAtlas atlas = assetManager.get(atlasDescriptor);
            region = atlas.findRegion(regionName);
            // A region name not found in the atlas fails the load with a RuntimeException that
            // names it.
            if (region == null)
                throw new RuntimeException("Texture atlas is loaded but can not found correct region '"+regionName+"'.");
        }

        // Filters apply to the whole texture, so in an atlas they also change every other region
        // on the same page.
        region.getTexture().setFilter(parameter.minFilter, parameter.magFilter);

        textureDescriptor = null;
        atlasDescriptor = null;
        regionName = null;

        return region;
    }

    public Array<AssetDescriptor> describeDependencies(String fileName,
            FileHandle file, TextureRegionParameters parameter) {
        Array<AssetDescriptor> dependencies = new Array();
        // "ui.png::" gives one part and loads a texture; "ui.atlas::button" gives two and loads
        // the atlas with region "button". Parts after the second are ignored, and both
        // dependencies load with default parameters.
        String split[] = fileName.split(SEPARATOR);
        if (split.length == 1) {
            // texture
            dependencies.add(textureDescriptor = new AssetDescriptor<Texture>(resolve(split[0]), Texture.class, null));
        } else if (split.length > 1) {
            // texture atlas
            dependencies.add(atlasDescriptor = new AssetDescriptor<TextureAtlas>(resolve(split[0]), TextureAtlas.class, null));
            regionName = split[1];
        }

        return dependencies;
    }

    @Override
    public Array getDependencies(String filename, FileHandle file,
            AssetLoaderParameters paramt) {
        return describeDependencies(filename, file, (TextureRegionParameters) paramt);
    }

    @Override
    public Object load(AssetManager assets, String fileName, FileHandle file,
            AssetLoaderParameters paramt) {
        return createRegion(assets, fileName, file, (TextureRegionParameters) paramt);
    }

    public static class TextureRegionParameters extends AssetLoaderParameters<TextureRegion> {
        public Texture.TextureFilter minFilter, magFilter;

        /**
         * Defaults to Nearest for both filters, whereas AssetFactory and AssetCache pass Linear.
         */
        public TextureRegionParameters() {
            this(Texture.TextureFilter.Nearest);
        }

        public TextureRegionParameters(Texture.TextureFilter filter) {
            this(filter, filter);
        }

        public TextureRegionParameters(Texture.TextureFilter min, Texture.TextureFilter mag) {
            minFilter = min;
            magFilter = mag;
        }
    }
}
