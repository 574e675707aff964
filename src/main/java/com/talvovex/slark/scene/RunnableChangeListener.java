/*
 * ChangeListener that runs a given Runnable whenever its actor fires a change event, letting a
 * server-scene action be bound to a widget.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class RunnableChangeListener extends ChangeListener {
    final ServerChooseScene serverChooseScene;
    private final Runnable action;

    RunnableChangeListener(final ServerChooseScene serverChooseScene, final Runnable action) {
        this.serverChooseScene = serverChooseScene;
        this.action = action;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // A null action makes the listener do nothing instead of throwing.
        if (action != null) action.run();
    }
}
