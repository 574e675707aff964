/*
 * Closes the owning IapAdsScene on click by calling its onBackPressed; IapAdsScene attaches it to
 * the dimmed full-screen backdrop.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackClickListener extends ClickListener {
    final IapAdsScene owner;

    BackClickListener(IapAdsScene owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.onBackPressed();
    }
}
