/*
 * Keeps the sound setting in step with its toggle button: a change event sets config.enableSound
 * to the opposite of the checked state and passes it to the sound manager. Saving is left to
 * OptionsScene's back handling.
 */
package com.talvovex.slark.scene;

import static com.talvovex.slark.common.GameContext.config;
import static com.talvovex.slark.common.GameContext.soundManager;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class SoundToggleListener extends ChangeListener {
    final OptionsScene settingsPanel;
    private final Button button;

    SoundToggleListener(final OptionsScene settingsPanel, final Button button) {
        this.settingsPanel = settingsPanel;
        this.button = button;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Example: checking the button gives enableSound false, which mutes sound; unchecking
        // restores it.
        config.enableSound = !(button.isChecked());
        soundManager.setSoundEnabled(config.enableSound);
    }
}
