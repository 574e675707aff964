/*
 * Sends every change event on the attached actor to the scene's back-press handling.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class BossPartyRefreshListener extends ChangeListener {
    final BossPartyScene scene;

    BossPartyRefreshListener(BossPartyScene scene) {
        this.scene = scene;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        scene.onBackPressed();
    }
}
