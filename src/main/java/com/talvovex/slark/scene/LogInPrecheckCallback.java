/*
 * Receives a boolean check made before a login. When the check is true, it asks the owner scene to
 * send the login with the stored credentials, callback and button.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scene.Callback;

class LogInPrecheckCallback implements Callback<Boolean> {
    final LoginRegisterScene owner;
    private final String userName;
    private final String password;
    private final HttpCallback callback;
    private final Button button;

    LogInPrecheckCallback(LoginRegisterScene owner, String userName, String password, HttpCallback callback, Button button) {
        this.owner = owner;
        this.userName = userName;
        this.password = password;
        this.callback = callback;
        this.button = button;
    }

    @Override
    public void accept(Object sender, Boolean isValid) {
        // A false result re-enables the button and cancels the pending HTTP callback instead of
        // sending. A null Boolean throws on unboxing here.
        if (isValid) {
            owner.requestLogin(userName, password, callback, button);
        } else {
            button.setDisabled(false);
            callback.cancel();
        }
    }
}
