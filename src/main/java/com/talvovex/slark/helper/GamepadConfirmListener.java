/*
 * Controller listener that runs the supplied confirm action when the A or Start button is pressed,
 * and shows a toast naming the controller whenever one connects or disconnects.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.controllers.Controller;
import com.talvovex.jarvis.input.controller.NoOpControllerListener;
import com.talvovex.jarvis.input.controller.mapping.ControllerMapping;
import com.talvovex.slark.common.GameContext;

class GamepadConfirmListener extends NoOpControllerListener {

    private final Runnable confirmAction;

    GamepadConfirmListener(Runnable confirmAction) {
        this.confirmAction = confirmAction;
    }

    @Override
    public boolean buttonDown(Controller controller, ControllerMapping mapping, int buttonCode) {
        // Returning true marks the press as handled; any other button returns false, so it is left
        // for other listeners.
        if (buttonCode == mapping.BUTTON_A || buttonCode == mapping.BUTTON_START) {
            confirmAction.run();
            return true;
        }
        return false;
    }

    @Override
    public void connected(Controller controller) {
        UiHelper.showAutoToast(GameContext.translations.controller_connected(controller.getName()));
    }

    @Override
    public void disconnected(Controller controller) {
        UiHelper.showAutoToast(GameContext.translations.controller_disconnected(controller.getName()));
    }
}
