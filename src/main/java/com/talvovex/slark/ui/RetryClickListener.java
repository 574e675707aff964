/*
 * Restarts loading from the timeout screen by calling init(), which shows the wait label and asks
 * for the server time again.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class RetryClickListener extends ChangeListener {

    final RefreshCallback owner;

    RetryClickListener(RefreshCallback owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event,
            Actor actor) {
        owner.panel.init();
    }
}
