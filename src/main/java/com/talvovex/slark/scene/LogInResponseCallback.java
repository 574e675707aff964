/*
 * HTTP callback for the login request. On a 200 success it passes the body and the credentials to
 * LogInScene.handleLogInResult, reached through the request and listener chain; otherwise it shows
 * the HTTP error.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.http.HttpClient;

class LogInResponseCallback extends HttpCallback {
    final LogInRequest request;
    private final TextField userNameField;
    private final TextField passwordField;
    private final String userName;
    private final String password;

    LogInResponseCallback(LogInRequest request, TaskExecutor executor, TextField userNameField, TextField passwordField) {
        super(executor);
        this.request = request;
        this.userNameField = userNameField;
        this.passwordField = passwordField;
        // The text is read at construction. Edits to the fields while the request is in flight do
        // not change the name and password given to the result handler.
        this.userName = userNameField.getText();
        this.password = passwordField.getText();
    }

    @Override
    protected void run() {
        if (success && responseCode == 200) {
            request.listener.scene.handleLogInResult(
                    response,
                    userName,
                    password
            );
        } else {
            HttpClient.showHttpError(success, responseCode);
        }
    }
}
