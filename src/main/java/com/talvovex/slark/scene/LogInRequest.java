/*
 * Ping callback for the login screen. When the ping reports valid, it reads the current text of
 * both fields and asks LogInScene to log in, passing a LogInResponseCallback on the scene's
 * httpQueue.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.slark.http.PingCallback;

class LogInRequest implements PingCallback {
    final LogInButtonListener listener;
    private final TextField userNameField;
    private final TextField passwordField;

    LogInRequest(LogInButtonListener listener, TextField userNameField, TextField passwordField) {
        this.listener = listener;
        this.userNameField = userNameField;
        this.passwordField = passwordField;
    }

    @Override
    public void onValid() {
        listener.scene.logIn(userNameField.getText(), passwordField.getText(), new LogInResponseCallback(this, listener.scene.httpQueue, userNameField, passwordField));
    }

    /**
     * Invalid or failed pings are ignored here, so no login request is made for them.
     */
    @Override
    public void onInvalid() {
    }

    @Override
    public void onError() {
    }
}
