/*
 * HTTP callback for the log-out request. A 200 success passes the body to
 * LogOutScene.handleLogOutResponse through the listener, and any other outcome shows the HTTP
 * error. The button is re-enabled either way.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.http.HttpClient;

class LogOutCallback extends HttpCallback {
    final LogOutButtonListener listener;
    private final TextButton button;

    LogOutCallback(LogOutButtonListener listener, TaskExecutor executor, TextButton button) {
        super(executor);
        this.listener = listener;
        this.button = button;
    }

    @Override
    protected void run() {
        if (success && responseCode == 200) {
            listener.scene.handleLogOutResponse(response);
        } else {
            HttpClient.showHttpError(success, responseCode);
        }
        button.setDisabled(false);
    }
}
