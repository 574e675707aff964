package com.talvovex.warcry;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;

/**
 * Wraps a Runnable as a session task, which session.update runs during render.
 */
class RunnableTask extends Task {
    final WarcryGame game;
    private final Runnable task;

    RunnableTask(WarcryGame game, final TaskExecutor sessionExecutor, Runnable task) {
        super(sessionExecutor);
        this.game = game;
        this.task = task;
    }
    @Override
    protected void run() {
        task.run();
    }
}
