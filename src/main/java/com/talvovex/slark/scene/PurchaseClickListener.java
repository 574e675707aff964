/*
 * On each click, creates a PurchaseTask and hands it, with the session, to the options scene's
 * runWhenConnected. That task opens the linkA leaderboard.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.jarvis.platform.shared.Session;
import com.talvovex.slark.common.GameContext;

class PurchaseClickListener extends ClickListener {

    final OptionsScene settingsPanel;
    private final Session client;

    PurchaseClickListener(OptionsScene parent, Session client) {
        settingsPanel = parent;
        this.client = client;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        settingsPanel.runWhenConnected(client, new PurchaseTask(this, GameContext.taskExecutor));
    }
}
