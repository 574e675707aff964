/*
 * Makes the close button close the view without opening the link.
 */
package com.talvovex.jarvis.ads;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class ButtonChangeListener extends ChangeListener {
    final AdBanner.BannerView view;

    ButtonChangeListener(final AdBanner.BannerView view) {
        this.view = view;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        view.onBackPressed();
    }
}
