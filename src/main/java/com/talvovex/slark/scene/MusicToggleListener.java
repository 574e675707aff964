/*
 * Stores the music setting as the inverse of the button's checked state, so a checked button means
 * music is off. It then passes that stored flag to the sound manager.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class MusicToggleListener extends ChangeListener {

    final OptionsScene settingsPanel;
    private final Button musicButton;

    MusicToggleListener(OptionsScene parent, Button musicButton) {
        settingsPanel = parent;
        this.musicButton = musicButton;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameContext.config.enableMusic = !musicButton.isChecked();
        GameContext.soundManager.setMusicEnabled(GameContext.config.enableMusic);
    }
}
