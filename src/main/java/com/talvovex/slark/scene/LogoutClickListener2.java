/*
 * Asks for confirmation before logging out of game services. Each click pushes a ConfirmDialog
 * with the logout title and description, and its LogoutConfirmCallback receives the answer and
 * logs out only if the player confirms.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.jarvis.platform.shared.Session;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.ConfirmDialog;

class LogoutClickListener2 extends ClickListener {
    final HomeScreen scene;

    private final Session connection;
    private final Runnable onLogout;

    LogoutClickListener2(HomeScreen scene, Session connection, Runnable onLogout) {
        this.scene = scene;
        this.connection = connection;
        this.onLogout = onLogout;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The callback carries the session and onLogout on to the next step.
        GameContext.sceneManager.pushScene(
                new ConfirmDialog(GameContext.translations.logout_game_services_title,
                        GameContext.translations.logout_game_services_description),
                new LogoutConfirmCallback(this, connection, onLogout));
    }
}
