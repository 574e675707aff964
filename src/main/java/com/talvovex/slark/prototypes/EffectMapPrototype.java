/*
 * Builds particle-effect plays from named EffectPlayModel entries plus an optional always-on play.
 * queueAssets makes one ParticleEffectPool descriptor per non-null play, keyed by play name, from
 * the model's effect path with "::" appended and its atlas as loader parameter. finishLoading
 * looks those descriptors up by name to fill pools, parallel to playNames and playModels, then
 * drops the descriptor map. createComponent relies on those arrays and hands each pool with its
 * timing, offset and flip settings to an EffectMapFactory.
 */
package com.talvovex.slark.prototypes;

import com.artemis.Component;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.utils.Array;
import com.talvovex.jarvis.asset.loader.ParticleEffectPoolLoader;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.component.EffectMapFactory;
import com.talvovex.slark.prototypes.model.EffectMapProtoText;

import java.util.HashMap;
import java.util.Map;

public class EffectMapPrototype extends EffectMapProtoText implements ComponentPrototype {

    /**
     * Keyed by play name so finishLoading can match each loaded pool to its entry in plays.
     */
    private HashMap<String, AssetDescriptor<com.badlogic.gdx.graphics.g2d.ParticleEffectPool>> poolAssets;

    private AssetDescriptor<com.badlogic.gdx.graphics.g2d.ParticleEffectPool> alwaysPoolAsset;

    // Build from 'playModels'
    public String[] playNames;
    public EffectPlayModel[] playModels;
    public com.badlogic.gdx.graphics.g2d.ParticleEffectPool[] pools;

    public com.badlogic.gdx.graphics.g2d.ParticleEffectPool alwaysPool;

    public EffectMapPrototype() {
        poolAssets = new HashMap<String, AssetDescriptor<com.badlogic.gdx.graphics.g2d.ParticleEffectPool>>();
        alwaysPoolAsset = null;
    }

    /**
     * Named plays and play_always both go through this method, so they load with the same path
     * suffix and atlas handling.
     */
    private AssetDescriptor<com.badlogic.gdx.graphics.g2d.ParticleEffectPool> createDescriptor(
            EffectPlayModel play) {

        ParticleEffectPoolLoader.ParticleEffectPoolParameters param = new ParticleEffectPoolLoader.ParticleEffectPoolParameters();
        param.atlasFile = play.atlas;

        return new AssetDescriptor<com.badlogic.gdx.graphics.g2d.ParticleEffectPool>(StringFormat.concatShared(play.effect, "::"),
                com.badlogic.gdx.graphics.g2d.ParticleEffectPool.class, param);
    }

    @Override
    public void queueAssets(String filePath, Array<AssetDescriptor> out) {

        for (Map.Entry<String, EffectPlayModel> entry : plays.entrySet()) {
            EffectPlayModel play = entry.getValue();
            // A null entry gets no descriptor; finishLoading then finds no key for it and leaves
            // its pool slot null.
            if (play == null) continue;

            AssetDescriptor<com.badlogic.gdx.graphics.g2d.ParticleEffectPool> desc = createDescriptor(play);

            poolAssets.put(entry.getKey(), desc);
            out.add(desc);
        }

        if (play_always != null) {
            alwaysPoolAsset = createDescriptor(play_always);
            out.add(alwaysPoolAsset);
        }
    }

    @Override
    public void finishLoading(AssetManager assets, String filePath,
                              FileHandle file) {

        playNames = new String[plays.size()];
        playModels = new EffectPlayModel[plays.size()];
        pools = new ParticleEffectPool[plays.size()];

        int i = 0;
        for (Map.Entry<String, EffectPlayModel> entry : plays.entrySet()) {
            playNames[i] = entry.getKey();
            playModels[i] = entry.getValue();

            // Each name keeps the same array index in playNames, playModels and pools.
            AssetDescriptor<com.badlogic.gdx.graphics.g2d.ParticleEffectPool> desc = poolAssets.get(playNames[i]);
            if (desc != null) {
                pools[i] = assets.get(desc);
            } else {
                pools[i] = null;
            }
            i++;
        }

        if (play_always != null) {
            // alwaysPoolAsset was set in queueAssets under the same play_always check, so both
            // methods must see the same play_always.
            alwaysPool = assets.get(alwaysPoolAsset);
        }
        // Dropping the map means a second finishLoading call would fail, so loading runs once per
        // prototype.
        poolAssets = null;
    }

    @Override
    public Component createComponent() {

        EffectMapFactory comp = EffectMapFactory.obtain(delta_x, delta_y);

        for (int i = 0, n = pools.length; i < n; ++i) {
            String name = playNames[i];
            EffectPlayModel play = playModels[i];
            comp.addPlay(name, pools[i], play.effect_time, play.delta_x,
                    play.delta_y, play.delta_z, play.allow_flip, play.flip_in_action);
        }

        if (play_always != null) {
            // The always-on play is stored apart from the named plays under the fixed name
            // "always".
            comp.alwaysPlay = EffectMapFactory.EffectPlay.obtain("always", alwaysPool, play_always.effect_time, play_always.delta_x, play_always.delta_y, play_always.delta_z,
                    play_always.allow_flip, play_always.flip_in_action);
        }

        return comp;
    }
}
