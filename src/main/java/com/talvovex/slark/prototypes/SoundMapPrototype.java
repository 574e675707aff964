/*
 * Loads one Sound per named play and builds a SoundPlayer from them. When
 * GameContext.config.enableSound is false, queueAssets and finishLoading return at once and
 * createComponent returns an empty SoundPlayer, so no sound file is loaded. Otherwise queueAssets
 * queues a descriptor per non-null play keyed by name, and finishLoading fills sounds in parallel
 * with playNames and playModels. createComponent then registers each play with its sound,
 * sound_time and sound_start_time_ratio.
 */
package com.talvovex.slark.prototypes;

import com.artemis.Component;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.component.SoundPlayer;
import com.talvovex.slark.prototypes.model.SoundMapProtoText;

import java.util.HashMap;
import java.util.Map;

public class SoundMapPrototype extends SoundMapProtoText implements ComponentPrototype {

    private HashMap<String, AssetDescriptor<Sound>> soundAssets;

    // Build from 'playModels'
    public TextureRegion[] frames;
    public String[] playNames;
    public SoundPlayModel[] playModels;

    public Sound[] sounds;

    public SoundMapPrototype() {
        this.soundAssets = new HashMap<String, AssetDescriptor<Sound>>();
    }

    @Override
    public void queueAssets(String filePath, Array<AssetDescriptor> out) {
        // The flag is read anew in each method, so it must keep one value across loading: turned
        // on after queueAssets, it leaves every sound slot null.
        if (GameContext.config.enableSound == false) return;
        for (Map.Entry<String, SoundPlayModel> entry : plays.entrySet()) {
            SoundPlayModel play = entry.getValue();
            // A null entry gets no descriptor, and finishLoading stores null for its sound.
            if (play == null) continue;

            AssetDescriptor<Sound> soundAsset = new AssetDescriptor<Sound>(play.sound,
                    Sound.class);
            soundAssets.put(entry.getKey(), soundAsset);
            out.add(soundAsset);
        }
    }

    @Override
    public void finishLoading(AssetManager assets, String filePath,
                              FileHandle file) {
        if (GameContext.config.enableSound == false) return;
        playNames = new String[plays.size()];
        playModels = new SoundPlayModel[plays.size()];
        sounds = new Sound[plays.size()];

        int i = 0;
        for (Map.Entry<String, SoundPlayModel> entry : plays.entrySet()) {
            playNames[i] = entry.getKey();
            playModels[i] = entry.getValue();

            AssetDescriptor<Sound> soundAsset = soundAssets.get(playNames[i]);
            if (soundAsset != null) {
                sounds[i] = assets.get(soundAsset);
            } else {
                sounds[i] = null;
            }
            i++;
        }

        // Dropping the map means a second finishLoading call would fail, so loading runs once per
        // prototype.
        soundAssets = null;
    }

    @Override
    public Component createComponent() {
        SoundPlayer comp = SoundPlayer.create();
        if (GameContext.config.enableSound == false) return comp;
        // If finishLoading has not filled the arrays, the SoundPlayer is returned with no plays.
        if ((plays != null) && (sounds != null) && (playNames != null)
                && (playModels != null)) {
            for (int i = 0, n = sounds.length; i < n; ++i) {
                String name = playNames[i];
                SoundPlayModel play = playModels[i];
                comp.addPlay(name, sounds[i], play.sound_time, play.sound_start_time_ratio);
            }
        }

        return comp;
    }
}
