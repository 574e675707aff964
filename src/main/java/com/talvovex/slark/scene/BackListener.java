/*
 * Cancels matchmaking on the owning lobby screen whenever the widget it listens to fires a change
 * event.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class BackListener extends ChangeListener {
    final ArenaLobbyScreen owner;

    BackListener(ArenaLobbyScreen owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        owner.cancelMatchMaking();
    }
}
