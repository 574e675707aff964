/*
 * Callback for the confirm-login request sent after a successful login; it only logs the outcome,
 * at info for a 200 success and at warning otherwise, and changes no state.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;

class LogInConfirmCallback extends HttpCallback {
    final LogInScene scene;

    LogInConfirmCallback(LogInScene scene, TaskExecutor executor) {
        super(executor);
        this.scene = scene;
    }

    @Override
    protected void run() {
        if (success && responseCode == 200) {
            Log2.info("login confirm to server response: ", response);
        } else {
            Log2.warning("login confirm to server failed");
        }
    }
}
