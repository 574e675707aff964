/*
 * Opens the info dialog for whichever server boss is stored as the button's user object.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.model.ServerBossHttp;

class BossChooseListener extends ChangeListener {
    final ArenaLobbyScreen owner;

    private final Button button;

    BossChooseListener(ArenaLobbyScreen owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The button's user object must be a ServerBossHttp; any other type throws
        // ClassCastException here.
        ServerBossHttp boss = (ServerBossHttp) button.getUserObject();
        GameContext.sceneManager.push(new ServerBossInfoDialog(boss));
    }
}
