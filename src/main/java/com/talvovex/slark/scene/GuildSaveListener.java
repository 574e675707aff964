/*
 * Change listener that submits its GuildEditScreen's edits through submitGuildInfo;
 * GuildEditScreen attaches it to the OK button only for the guild leader.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class GuildSaveListener extends ChangeListener {
    final GuildEditScreen screen;
    GuildSaveListener(GuildEditScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        screen.submitGuildInfo();
    }
}
