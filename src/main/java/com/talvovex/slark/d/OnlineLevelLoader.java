/*
 * Turns an online level's in-game details file into a DynamicData.OnlineLevelInGameDetailsData for
 * AssetManager, by the same two steps as the campaign loader: parse the JSON into an
 * OnlineLevelInGameDetailsText, then wrap it.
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
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.model.OnlineLevelInGameDetailsText;
import com.talvovex.slark.helper.JsonDefaults;

public class OnlineLevelLoader extends SynchronousAssetLoader<DynamicData.OnlineLevelInGameDetailsData, AssetLoaderParameters<DynamicData.OnlineLevelInGameDetailsData>> {

    private Json json;

    public OnlineLevelLoader(FileHandleResolver resolver) {
        super(resolver);
        // configure is applied to this instance before any load can run, so every parse uses the
        // same settings.
        json = new Json();
        JsonDefaults.configure(json);
    }

    @Override
    public DynamicData.OnlineLevelInGameDetailsData load(AssetManager assetManager, String fileName, FileHandle file,
                                             AssetLoaderParameters<DynamicData.OnlineLevelInGameDetailsData> parameter) {
        // Only the file handle feeds the parse; fileName and assetManager do not affect what is
        // returned.
        OnlineLevelInGameDetailsText text = json.fromJson(OnlineLevelInGameDetailsText.class, file);
        return new DynamicData.OnlineLevelInGameDetailsData(text);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<DynamicData.OnlineLevelInGameDetailsData> parameter) {
        // No dependencies are declared, so AssetManager loads this file on its own.
        return null;
    }
}
