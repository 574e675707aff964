/*
 * Handles the HTTP reply to an account submit from LoginRegisterScene. On a 200 success it passes
 * the body to one of two owner handlers, chosen by the logIn flag. Any other outcome shows the
 * HTTP error, and the submit button is re-enabled either way.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.http.HttpClient;

class AccountSubmitCallback extends HttpCallback {
    final LoginRegisterScene owner;
    private final boolean logIn;
    private final String userName;
    private final String password;
    private final Button button;

    AccountSubmitCallback(LoginRegisterScene owner, TaskExecutor executor, boolean logIn, String userName, String password, Button button) {
        super(executor);
        this.owner = owner;
        this.logIn = logIn;
        this.userName = userName;
        this.password = password;
        this.button = button;
    }

    @Override
    protected void run() {
        // Both the transport success flag and a 200 status are required; a failed request or any
        // other status goes to showHttpError.
        if (success && responseCode == 200) {
            Log2.debug("login/register response: ", response);
            // The flag picks the owner handler, and only the first handler also receives the user
            // name.
            if (logIn) {
                owner.handleRegisterResponse(response, userName, password);
            } else {
                owner.handleLoginResponse(response, password);
            }
        } else {
            HttpClient.showHttpError(success, responseCode);
        }
        // This runs on both branches, so the button can be pressed again whatever the reply was.
        button.setDisabled(false);
    }
}
