/*
 * Registers the game's own loaders on the inherited assetManager. Requests for prototypes,
 * campaign and online level details, particle effect pools and Spine skeleton data then go to the
 * matching loader classes. All loaders share the resolver passed to the constructor.
 */
package com.talvovex.slark.common;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.talvovex.jarvis.asset.ResourceManager;
import com.talvovex.jarvis.asset.loader.ParticleEffectPoolLoader;
import com.talvovex.slark.d.CampaignLevelLoader;
import com.talvovex.slark.d.OnlineLevelLoader;
import com.talvovex.slark.d.PrototypeLoader;
import com.talvovex.slark.d.SkeletonLoader;
import com.talvovex.slark.dynamic.DynamicData.CampaignLevelInGameDetails;
import com.talvovex.slark.dynamic.DynamicData.OnlineLevelInGameDetailsData;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;
import com.talvovex.slark.prototypes.VisualPrototype;
import com.esotericsoftware.spine.SkeletonData;

public class GameAssetManager extends ResourceManager {

    public GameAssetManager(FileHandleResolver resolver) {
        super(resolver);
        // One PrototypeLoader class serves both prototype types. The two registrations differ only
        // in the target class and the boolean flag: false here and true for VisualPrototype.
        assetManager.setLoader(ReflectiveEntityPrototype.class, new PrototypeLoader(resolver, ReflectiveEntityPrototype.class, false));
        assetManager.setLoader(VisualPrototype.class, new PrototypeLoader(resolver, VisualPrototype.class, true));
        assetManager.setLoader(CampaignLevelInGameDetails.class, new CampaignLevelLoader(resolver));
        assetManager.setLoader(OnlineLevelInGameDetailsData.class, new OnlineLevelLoader(resolver));
        assetManager.setLoader(ParticleEffectPool.class, new ParticleEffectPoolLoader(resolver));
        assetManager.setLoader(SkeletonData.class, new SkeletonLoader(resolver));
    }

}
