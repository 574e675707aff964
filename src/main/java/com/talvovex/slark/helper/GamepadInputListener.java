/*
 * Maps gamepad buttons and axes onto HeroController actions. Face buttons cast skills, shoulder
 * buttons generate units, and L2 or the left trigger uses the first equipment. The d-pad or
 * horizontal stick moves the hero, and a move is issued only when the hero is not already moving
 * that way. Back goes to the scene manager, and a disconnect also pauses it.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.controllers.Controller;
import com.talvovex.jarvis.input.controller.NoOpControllerListener;
import com.talvovex.jarvis.input.controller.mapping.ControllerMapping;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.ingame.HeroController;

class GamepadInputListener extends NoOpControllerListener {

    /**
     * Arms the left trigger: true means the next push past half travel uses equipment. It starts
     * armed, so the first pull works.
     */
    private boolean triggerHeld = true;
    private final HeroController game;

    GamepadInputListener(HeroController game) {
        this.game = game;
    }

    @Override
    public boolean buttonDown(Controller controller, ControllerMapping mapping, int buttonCode) {
        if (buttonCode == mapping.BUTTON_A || buttonCode == mapping.BUTTON_START) {
            game.castSkill(0);
            return true;
        } else if (buttonCode == mapping.BUTTON_X) {
            game.castSkill(1);
            return true;
        } else if (buttonCode == mapping.BUTTON_Y) {
            game.castSkill(3);
            return true;
        } else if (buttonCode == mapping.BUTTON_B) {
            game.castSkill(2);
            return true;
        } else if (buttonCode == mapping.BUTTON_L1) {
            game.generateUnit(4);
            return true;
        } else if (buttonCode == mapping.BUTTON_R1) {
            game.generateUnit(5);
            return true;
        } else if (buttonCode == mapping.BUTTON_L2) {
            game.useFirstEquipment();
            return true;
        } else if (buttonCode == mapping.BUTTON_DPAD_RIGHT) {
            // The guard means a repeated press while already moving right does not issue the move
            // again.
            if (!game.isMovingRight()) {
                game.moveRight();
            }
            return true;
        } else if (buttonCode == mapping.BUTTON_DPAD_LEFT) {
            if (!game.isMovingLeft()) {
                game.moveLeft();
            }
            return true;
        } else if (buttonCode == mapping.BUTTON_BACK) {
            GameContext.sceneManager.onBackPressed();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean buttonUp(Controller controller, ControllerMapping mapping, int buttonCode) {
        // Releasing either d-pad direction stops the hero, whichever way it is moving.
        if (buttonCode == mapping.BUTTON_DPAD_RIGHT || buttonCode == mapping.BUTTON_DPAD_LEFT) {
            game.stopMoving();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean axisMoved(Controller controller, ControllerMapping mapping, int axisCode, float value) {
        // Values from -0.25 to 0.25 count as centred. For example, -0.3 moves left, 0.4 moves
        // right, and 0.1 stops the hero unless it is already standing.
        if (axisCode == mapping.AXIS_HAT_X || axisCode == mapping.AXIS_LEFT_X) {
            if (value < -0.25f) {
                if (!game.isMovingLeft()) {
                    game.moveLeft();
                }
            } else if (value > 0.25f) {
                if (!game.isMovingRight()) {
                    game.moveRight();
                }
            } else {
                if (!game.isStanding()) {
                    game.stopMoving();
                }
            }
            return true;
        } else if (axisCode == mapping.AXIS_TRIGGER_LEFT) {
            // Fires once per pull. At 0.6 with the trigger armed, it uses equipment and disarms.
            // Later values such as 0.8 do nothing until the trigger reaches 0 or below, which
            // rearms it.
            if (triggerHeld && (value >= 0.5f)) {
                triggerHeld = false;
                game.useFirstEquipment();
            } else if (value <= 0) {
                triggerHeld = true;
            }
            // Trigger events return false even when they fire, so they are never reported as
            // consumed.
            return false;
        } else {
            return false;
        }
    }

    @Override
    public void connected(Controller controller) {
        UiHelper.showAutoToast(GameContext.translations.controller_connected(controller.getName()));
    }

    @Override
    public void disconnected(Controller controller) {
        // A disconnect pauses through the scene manager before the toast; a connect only shows a
        // toast.
        GameContext.sceneManager.pause();
        UiHelper.showAutoToast(GameContext.translations.controller_disconnected(controller.getName()));
    }
}
