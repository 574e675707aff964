/*
 * Makes a click on the banner image open the link and then close the view.
 */
package com.talvovex.jarvis.ads;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BannerClickListener extends ClickListener {
    final AdBanner.BannerView view;

    BannerClickListener(final AdBanner.BannerView view) {
        this.view = view;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        view.openLink();
        view.onBackPressed();
    }
}
