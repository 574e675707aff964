/*
 * A task that disconnects the platform's social service when run and then runs the callback, so
 * the callback only starts after the disconnect call has returned.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;

class LoginSuccessTask extends Task {

    final LoginResultHandler parentListener;
    private final Runnable callback;

    LoginSuccessTask(LoginResultHandler parent, TaskExecutor executor, Runnable callback) {
        super(executor);
        this.parentListener = parent;
        this.callback = callback;
    }

    @Override
    protected void run() {
        GameContext.platform.getSocialService().disconnect();
        callback.run();
    }
}
