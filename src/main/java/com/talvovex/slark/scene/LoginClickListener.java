/*
 * On each click, creates a LoginTask and hands it, with the session, to the options scene's
 * runWhenConnected. When and whether the achievements appear depends on how that method handles
 * the connection state.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.jarvis.platform.shared.Session;
import com.talvovex.slark.common.GameContext;

/**
 * Shows the social service's achievements, but only once the session is connected.
 */
class LoginClickListener extends ClickListener {

    final OptionsScene settingsPanel;
    private final Session client;

    LoginClickListener(OptionsScene parent, Session client) {
        settingsPanel = parent;
        this.client = client;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        settingsPanel.runWhenConnected(client, new LoginTask(this, GameContext.taskExecutor));
    }
}
