/*
 * Makes releasing DPAD_CENTER open the link and close the view. Other keys return false and stay
 * unhandled.
 */
package com.talvovex.jarvis.ads;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;

class BannerKeyListener extends InputAdapter {
    final AdBanner.BannerView view;

    BannerKeyListener(final AdBanner.BannerView view) {
        this.view = view;
    }

    @Override
    public boolean keyUp(int keycode) {
        if (keycode == Input.Keys.DPAD_CENTER) {
            view.openLink();
            view.onBackPressed();
            return true;
        }
        return false;
    }
}
