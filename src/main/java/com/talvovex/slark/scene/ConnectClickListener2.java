/*
 * Click handler for game-services connection. It runs onConnected at once when the game is on
 * desktop or the session is already connected. Otherwise it starts a sign-in whose outcome comes
 * back as a task scheduled on GameContext.taskExecutor.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.jarvis.platform.shared.Session;
import com.talvovex.slark.common.GameConfig2;
import com.talvovex.slark.common.GameContext;

class ConnectClickListener2 extends ClickListener {
    final HomeScreen scene;

    private final Session connection;
    private final Runnable onConnected;

    ConnectClickListener2(HomeScreen scene, Session connection, Runnable onConnected) {
        this.scene = scene;
        this.connection = connection;
        this.onConnected = onConnected;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Desktop skips sign-in entirely, even when the session reports it is not connected.
        if (GameContext.platform.platform == GameConfig2.Platform.Desktop
                || connection.isConnected()) {
            onConnected.run();
            return;
    	}
		// Success runs onConnected and then shows the achievements; failure only shows a
		// toast.
		connection.signIn(new ConnectSuccessTask2(this, GameContext.taskExecutor, onConnected),
                new ConnectFailTask2(this, GameContext.taskExecutor));
    }
}
