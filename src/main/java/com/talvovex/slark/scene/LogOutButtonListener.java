/*
 * Log-out button handler. It disables the button, clears the HTTP session and sends the log-out
 * request, whose reply goes to a LogOutCallback on the global task executor.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;

class LogOutButtonListener extends ChangeListener {
    final LogOutScene scene;
    private final TextButton button;

    LogOutButtonListener(LogOutScene scene, TextButton button) {
        this.scene = scene;
        this.button = button;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Disabling first blocks repeat presses until LogOutCallback re-enables the button.
        button.setDisabled(true);
        HttpClient.clearSession();
        HttpClient.logOut(new LogOutCallback(this, GameContext.taskExecutor, button));
    }
}
