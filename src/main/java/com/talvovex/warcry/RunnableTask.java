package com.talvovex.warcry;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;

/**
 * Wraps a Runnable as a task on the task executor, which taskExecutor.update runs during render.
 */
class RunnableTask extends Task {
    final WarcryGame game;
    private final Runnable task;

    RunnableTask(WarcryGame game, final TaskExecutor taskExecutor, Runnable task) {
        super(taskExecutor);
        this.game = game;
        this.task = task;
    }
    @Override
    protected void run() {
        task.run();
    }
}
