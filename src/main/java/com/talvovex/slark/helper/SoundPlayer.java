package com.talvovex.slark.helper;

import com.badlogic.gdx.audio.Sound;
import com.talvovex.slark.common.GameContext;

/**
 * Wraps a sound so that it can be played through the game's sound manager.
 */
public class SoundPlayer {

    private final Sound sound;

    public SoundPlayer(Sound sound) {
        this.sound = sound;
    }

    public void play() {
        GameContext.soundManager.playSound(sound);
    }
}
