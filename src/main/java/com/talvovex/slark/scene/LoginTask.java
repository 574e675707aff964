/*
 * A task whose run method asks the platform's social service to show achievements.
 * LoginClickListener passes it to runWhenConnected, and that method decides when it runs.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;

/**
 * Shows the achievements once the session is connected.
 */
class LoginTask extends Task {

    final LoginClickListener listener;

    LoginTask(LoginClickListener parent, TaskExecutor executor) {
        super(executor);
        this.listener = parent;
    }

    @Override
    protected void run() {
        GameContext.platform.getSocialService().showAchievements();
    }
}
