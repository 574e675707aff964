/*
 * Change listener that runs a given action when its actor fires a change event; a null action
 * makes it a no-op.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class HostChangeListener extends ChangeListener {
    final FreeGemsScene host;
    private final Runnable action;

    HostChangeListener(FreeGemsScene host, Runnable action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (action != null) {
            action.run();
        }
    }
}
