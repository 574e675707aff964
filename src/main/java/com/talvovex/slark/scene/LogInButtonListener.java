/*
 * Login button handler for LogInScene. It requires both text fields to be non-empty, showing a
 * toast and stopping at the first empty one. It then pings the server with a LogInRequest that
 * carries the same fields.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;

class LogInButtonListener extends ChangeListener {
    final LogInScene scene;
    private final TextField userNameField;
    private final TextField passwordField;

    LogInButtonListener(LogInScene scene, TextField userNameField, TextField passwordField) {
        this.scene = scene;
        this.userNameField = userNameField;
        this.passwordField = passwordField;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The user name is checked before the password, so with both fields empty only the user
        // name toast is shown.
        if (userNameField.getText().isEmpty()) {
            UiHelper.showAutoToast(GameContext.translations.username_invalid);
            return;
        }
        if (passwordField.getText().isEmpty()) {
            UiHelper.showAutoToast(GameContext.translations.password_invalid);
            return;
        }
        // No login is sent here; LogInRequest.onValid issues it after the ping.
        HttpClient.ping(new LogInRequest(this, userNameField, passwordField));
    }
}
