/*
 * Tracks touches on a StyledContainer by writing its pressed flag, which the container reads to
 * choose its background.
 */
package com.talvovex.jarvis.s.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class PressListener extends InputListener {
    final StyledContainer owner;

    PressListener(StyledContainer owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        owner.pressed = true;
        // Returning true makes the later touchUp arrive here, and that call clears the flag.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        owner.pressed = false;
    }
}
