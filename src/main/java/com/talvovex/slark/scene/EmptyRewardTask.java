/*
 * Scheduler task tied to the free gems scene whose run does nothing, so running it changes no
 * state.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;

class EmptyRewardTask extends Task {
    final FreeGemsScene host;

    EmptyRewardTask(FreeGemsScene host, TaskExecutor executor) {
        super(executor);
        this.host = host;
    }

    @Override
    protected void run() {
    }
}
