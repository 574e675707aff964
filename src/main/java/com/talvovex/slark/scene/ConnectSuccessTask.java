package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;

/**
 * On success, the callback runs first and the social service shows achievements after it.
 */
class ConnectSuccessTask extends Task {

    final ConnectClickListener listener;
    private final Runnable callback;

    ConnectSuccessTask(ConnectClickListener parent, TaskExecutor executor, Runnable callback) {
        super(executor);
        this.listener = parent;
        this.callback = callback;
    }

    @Override
    protected void run() {
        // The callback runs before the achievements are shown.
        callback.run();
        GameContext.platform.getSocialService().showAchievements();
    }
}
