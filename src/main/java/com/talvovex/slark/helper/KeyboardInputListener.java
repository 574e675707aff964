/*
 * Keyboard counterpart of the gamepad mapping. Number keys and d-pad up, down and centre cast
 * skills, generate units or use the first equipment on the HeroController. D-pad left and right
 * move the hero, and releasing either one stops it.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.ingame.HeroController;

class KeyboardInputListener extends InputAdapter {

    private final HeroController game;

    KeyboardInputListener(HeroController game) {
        this.game = game;
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Keys.NUM_4 || keycode == Keys.DPAD_CENTER) {
            game.castSkill(0);
            return true;
        } else if (keycode == Keys.NUM_5) {
            game.castSkill(1);
            return true;
        } else if (keycode == Keys.NUM_1 || keycode == Keys.DPAD_UP) {
            game.castSkill(3);
            return true;
        } else if (keycode == Keys.NUM_2 || keycode == Keys.DPAD_DOWN) {
            game.castSkill(2);
            return true;
        } else if (keycode == Keys.NUM_3) {
            game.generateUnit(4);
            return true;
        } else if (keycode == Keys.NUM_6) {
            game.generateUnit(5);
            return true;
        } else if (keycode == Keys.NUM_9) {
            game.useFirstEquipment();
            return true;
        } else if (keycode == Keys.DPAD_LEFT) {
            // The controller manager stays paused while a direction key is down, until some key is
            // released.
            GameContext.controllerManager.setPaused(true);
            if (!game.isMovingLeft()) {
                game.moveLeft();
            }
            return true;
        } else if (keycode == Keys.DPAD_RIGHT) {
            GameContext.controllerManager.setPaused(true);
            if (!game.isMovingRight()) {
                game.moveRight();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean keyUp(int keycode) {
        // Runs for every released key, not only the directions. Releasing any key resumes the
        // controller manager, even if a direction key is still held.
        GameContext.controllerManager.setPaused(false);
        if (keycode == Keys.DPAD_LEFT || keycode == Keys.DPAD_RIGHT) {
            game.stopMoving();
            return true;
        } else {
            return false;
        }
    }
}
