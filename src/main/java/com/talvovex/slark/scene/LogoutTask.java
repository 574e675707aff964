/*
 * Final step of the logout flow, run on the task executor after HomeScreen receives it: it
 * disconnects the social service first and then runs the caller's onLogout.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;

class LogoutTask extends Task {
    final LogoutConfirmCallback confirmCallback;

    private final Runnable onLogout;

    LogoutTask(LogoutConfirmCallback confirmCallback, TaskExecutor taskExecutor, Runnable onLogout) {
        super(taskExecutor);
        this.confirmCallback = confirmCallback;
        this.onLogout = onLogout;
    }

    @Override
    protected void run() {
        GameContext.platform.getSocialService().disconnect();
        onLogout.run();
    }
}
