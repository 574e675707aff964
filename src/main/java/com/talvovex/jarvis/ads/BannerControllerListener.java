/*
 * Handles gamepad buttons on the banner. A opens the link and closes the view, B only closes it,
 * and other buttons return false so they stay unhandled.
 */
package com.talvovex.jarvis.ads;

import com.badlogic.gdx.controllers.Controller;
import com.talvovex.jarvis.input.controller.NoOpControllerListener;
import com.talvovex.jarvis.input.controller.mapping.ControllerMapping;

class BannerControllerListener extends NoOpControllerListener {
    final AdBanner.BannerView view;

    BannerControllerListener(final AdBanner.BannerView view) {
        this.view = view;
    }

    @Override
    public boolean buttonDown(Controller controller, ControllerMapping mapping, int buttonIndex) {
        if (buttonIndex == mapping.BUTTON_A) {
            view.openLink();
            view.onBackPressed();
            return true;
        }
        if (buttonIndex == mapping.BUTTON_B) {
            view.onBackPressed();
            return true;
        }
        return false;
    }
}
