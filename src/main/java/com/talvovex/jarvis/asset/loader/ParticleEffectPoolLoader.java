/*
 * Loads a ParticleEffectPool from a key made of an effect path plus separator, in two passes.
 * getDependencies declares the ParticleEffect at the part before the separator, and load, after
 * the asset manager has loaded that effect, wraps it in a pool sized by the parameters. The effect
 * descriptor is kept in a field between the two calls and cleared by load, so the calls must come
 * in that order for one key at a time.
 */
package com.talvovex.jarvis.asset.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.utils.Array;

public class ParticleEffectPoolLoader extends SynchronousAssetLoader {

    public static final String SEPARATOR = "::";
    private AssetDescriptor<ParticleEffect> effectDescriptor;

    public ParticleEffectPoolLoader(FileHandleResolver resolver) {
        super(resolver);
    }
    
    /**
     * Pool capacities come from the parameters, 2 initial and 8 max by default.
     */
    public ParticleEffectPool createPool(AssetManager assetManager, String filename, 
            FileHandle file, ParticleEffectPoolParameters parameter) {
        
        ParticleEffect effect = assetManager.get(effectDescriptor);
        effectDescriptor = null;
        
        return new ParticleEffectPool(effect, parameter.initialCapacity, parameter.maxCapacity);
    }
    
    public Array<AssetDescriptor> describeDependencies(String fileName, FileHandle file, 
            ParticleEffectPoolParameters parameter) {
        Array<AssetDescriptor> dependencies = new Array();
        
        // "fx/fire.p::" splits into one part, "fx/fire.p", because split drops trailing empty
        // strings.
        String split[] = fileName.split(SEPARATOR);
        if (split.length < 1) {
            throw new RuntimeException("Particle effect pool loader missing post fix in path");
        }
        
        // The parameter must not be null; its atlas file and images directory are copied into the
        // nested effect parameter before the descriptor uses it.
        parameter.syncEffectParameter();
        
        
        dependencies.add(effectDescriptor = new AssetDescriptor<ParticleEffect>(resolve(split[0]), ParticleEffect.class, parameter.effectParameter));
        
        return dependencies;
    }
    
    @Override
    public Array getDependencies(String string, FileHandle file, AssetLoaderParameters alp) {
        return describeDependencies(string, file, (ParticleEffectPoolParameters) alp);
    }

    @Override
    public Object load(AssetManager assets, String filename, FileHandle file, AssetLoaderParameters alp) {
        return createPool(assets, filename, file, (ParticleEffectPoolParameters) alp);
    }

    public static class ParticleEffectPoolParameters extends AssetLoaderParameters<ParticleEffectPool> {
        public String atlasFile;
        public FileHandle imagesDir;
        
        public int initialCapacity = 2;
        public int maxCapacity = 8;
        
        private ParticleEffectLoader.ParticleEffectParameter effectParameter;

        /**
         * Creates the nested parameter on first use and refreshes it on every call, so later
         * changes to atlasFile or imagesDir reach the next load.
         */
        private void syncEffectParameter() {
            if (effectParameter == null) effectParameter = new ParticleEffectLoader.ParticleEffectParameter();
            effectParameter.atlasFile = atlasFile;
            effectParameter.imagesDir = imagesDir;
        }
    }
}
