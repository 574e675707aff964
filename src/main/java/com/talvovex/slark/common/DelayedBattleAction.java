package com.talvovex.slark.common;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;

/**
 * Once the delay elapses on the given executor, pops every scene but the bottom one.
 */
class DelayedBattleAction extends Task {
    DelayedBattleAction(TaskExecutor executor, float delay) {
        super(executor, delay);
    }

    @Override
    protected void run() {
        GameContext.sceneManager.dismissAll();
    }
}
