/*
 * Pauses the screen whenever the button fires a change event.
 */
package com.talvovex.slark.ingame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class PauseButtonListener extends ChangeListener {

    final PickStage screen;

    PauseButtonListener(PickStage screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        screen.pause();
    }
}
