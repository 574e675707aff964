/*
 * Change listener that closes its GuildEditScreen on any change event; GuildEditScreen attaches it
 * to OK for users other than the leader.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class GuildCloseListener extends ChangeListener {
    final GuildEditScreen screen;
    GuildCloseListener(GuildEditScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        screen.close();
    }
}
