/*
 * Handles the version check made before a login from LoginRegisterScene. An up-to-date client, or
 * a mismatch not marked outdated, sends the login with the stored credentials and callback. An
 * outdated client gets an update dialog whose action opens the update page, and the login callback
 * is cancelled. A failed check re-enables the button, cancels the callback and shows a connection
 * toast.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.slark.dialog.MessageDialog;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.GameVersionCallback;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.common.GameContext;

class UpdateCheckCallback2 implements GameVersionCallback {
    final LoginRegisterScene owner;
    private final String userName;
    private final String password;
    private final HttpCallback callback;
    private final Button button;

    UpdateCheckCallback2(LoginRegisterScene owner, String userName, String password, HttpCallback callback, Button button) {
        this.owner = owner;
        this.userName = userName;
        this.password = password;
        this.callback = callback;
        this.button = button;
    }

    @Override
    public void onVersionMismatch(boolean outdated, boolean require) {
        if (outdated) {
            GameContext.sceneManager.push(new MessageDialog(
                    GameContext.translations.update_application,
                    GameContext.translations.update_application_to_login,
                    new UpdateAppRunnable(this)));
            callback.cancel();
        } else {
            // A mismatch that is not outdated takes the same path as an up-to-date client and logs
            // in.
            onUpToDate();
        }
    }

    @Override
    public void onUpToDate() {
        // The login is sent straight through HttpClient, with the callback given at construction.
        HttpClient.logIn(userName, password, callback);
    }

    @Override
    public void onVersionCheckFailed() {
        button.setDisabled(false);
        callback.cancel();
        UiHelper.showAutoToast(GameContext.translations.cant_connect_to_server);
    }
}
