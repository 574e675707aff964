/*
 * Runs the callback at once on desktop or when the session is already connected. Otherwise it
 * starts a sign-in, with a success task that carries the callback and a fail task.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.jarvis.platform.shared.Session;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.GameConfig2.Platform;

class ConnectClickListener extends ClickListener {

    final OptionsScene settingsPanel;
    private final Session client;
    private final Runnable callback;

    ConnectClickListener(OptionsScene parent, Session client, Runnable callback) {
        settingsPanel = parent;
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The || short-circuits, so on desktop isConnected is never called and no sign-in is
        // attempted.
        if (GameContext.platform.platform == Platform.Desktop || client.isConnected()) {
            callback.run();
        } else {
            client.signIn(
                    new ConnectSuccessTask(this, GameContext.taskExecutor, callback),
                    new ConnectFailTask(this, GameContext.taskExecutor));
        }
    }
}
