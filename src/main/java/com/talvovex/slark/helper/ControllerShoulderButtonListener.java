package com.talvovex.slark.helper;

import com.badlogic.gdx.controllers.Controller;
import com.talvovex.jarvis.input.controller.NoOpControllerListener;
import com.talvovex.jarvis.input.controller.mapping.ControllerMapping;
import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.slark.ui.ButtonBar;

class ControllerShoulderButtonListener extends NoOpControllerListener {

    private final ButtonBar screen;
    private final FocusNavigator panel;

    ControllerShoulderButtonListener(ButtonBar screen,
                                     FocusNavigator component) {
        this.screen = screen;
        this.panel = component;
    }

    @Override
    public boolean buttonDown(Controller controller, ControllerMapping mapping,
            int buttonCode) {
        boolean handled = false;
        // L1 selects the previous button and R1 the next. Any other button is reported unhandled.
        if (buttonCode == mapping.BUTTON_L1) {
            handled = true;
            screen.selectPrevious();
        } else if (buttonCode == mapping.BUTTON_R1) {
            handled = true;
            screen.selectNext();
        }

        if (handled) {
            // Refocuses only while a button is still selected after the move.
            if (screen.getSelectedButton() != null) {
                panel.refocus();
            }
        }
        return handled;
    }

}
