/*
 * Turns a campaign level's in-game details file into a DynamicData.CampaignLevelInGameDetails for
 * libGDX's AssetManager. load parses the JSON into a CampaignLevelInGameDetailsText and wraps it.
 * getDependencies reports nothing to load first.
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
import com.talvovex.slark.dynamic.model.CampaignLevelInGameDetailsText;
import com.talvovex.slark.helper.JsonDefaults;

public class CampaignLevelLoader extends SynchronousAssetLoader<DynamicData.CampaignLevelInGameDetails, AssetLoaderParameters<DynamicData.CampaignLevelInGameDetails>> {
    /**
     * One Json instance, set up through JsonDefaults, is reused for every file this loader reads.
     */
    private Json json = JsonDefaults.configure(new Json());

    public CampaignLevelLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public DynamicData.CampaignLevelInGameDetails load(AssetManager assetManager, String fileName, FileHandle file, AssetLoaderParameters<DynamicData.CampaignLevelInGameDetails> parameter) {
        // The parse reads straight from the resolved file handle; fileName, assetManager and
        // parameter play no part in the result.
        CampaignLevelInGameDetailsText text = json.fromJson(CampaignLevelInGameDetailsText.class, file);
        return new DynamicData.CampaignLevelInGameDetails(text);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<DynamicData.CampaignLevelInGameDetails> parameter) {
        // Null tells AssetManager the file has no dependencies, so load is called without waiting
        // on other assets.
        return null;
    }
}
