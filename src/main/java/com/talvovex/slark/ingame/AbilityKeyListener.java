/*
 * Turns A and D key presses into hero movement through the screen's playerManager and shows the
 * held state on moveButton. Holding both keys and releasing one does not stop the hero.
 */
package com.talvovex.slark.ingame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

/**
 * A and D move the hero left and right and show the move button as checked while a key is held.
 */
class AbilityKeyListener extends InputListener {

    final PickStage screen;

    private final Button moveButton;

    AbilityKeyListener(PickStage screen, Button moveButton) {
        this.screen = screen;

        this.moveButton = moveButton;
    }

    @Override
    public boolean keyDown(InputEvent event, int keycode) {
        if (keycode == Input.Keys.A) {
            screen.playerManager.moveLeft();
            this.moveButton.setChecked(true);
        } else if (keycode == Input.Keys.D){
            screen.playerManager.moveRight();
            this.moveButton.setChecked(true);
        }
        // Returning false leaves the key event unhandled, so other listeners can still get it.
        return false;
    }

    @Override
    public boolean keyUp(InputEvent event, int keycode) {
        // && binds tighter than ||, so stopMoving runs only when the released key's opposite is
        // not still held. For example, releasing A while D is down skips the stop and leaves the
        // button checked.
        if (keycode == Input.Keys.A && !Gdx.input.isKeyPressed(Input.Keys.D)
                || keycode == Input.Keys.D && !Gdx.input.isKeyPressed(Input.Keys.A)) {
            screen.playerManager.stopMoving();
            this.moveButton.setChecked(false);
        }

        return false;
    }
}
