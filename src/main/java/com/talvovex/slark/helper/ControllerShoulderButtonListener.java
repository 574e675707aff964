/*
 * Turns controller shoulder presses into button-bar navigation. L1 selects the previous button and
 * R1 the next, then the focus navigator is told to refocus so the highlight follows the new
 * selection.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.controllers.Controller;
import com.talvovex.jarvis.input.controller.NoOpControllerListener;
import com.talvovex.jarvis.input.controller.mapping.ControllerMapping;
import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.slark.ui.ButtonBar;

class ControllerShoulderButtonListener extends NoOpControllerListener {

    private final ButtonBar buttonBar;
    private final FocusNavigator focusNavigator;

    ControllerShoulderButtonListener(ButtonBar buttonBar,
                                     FocusNavigator focusNavigator) {
        this.buttonBar = buttonBar;
        this.focusNavigator = focusNavigator;
    }

    @Override
    public boolean buttonDown(Controller controller, ControllerMapping mapping,
            int buttonCode) {
        // Only L1 and R1 count as handled; any other button returns false so it can reach other
        // listeners.
        boolean handled = false;
        if (buttonCode == mapping.BUTTON_L1) {
            handled = true;
            buttonBar.selectPrevious();
        } else if (buttonCode == mapping.BUTTON_R1) {
            handled = true;
            buttonBar.selectNext();
        }

        if (handled) {
            // Refocus happens only when the bar still reports a selected button after the move.
            if (buttonBar.getSelectedButton() != null) {
                focusNavigator.refocus();
            }
        }
        return handled;
    }

}
