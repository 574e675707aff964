package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;

/**
 * Task that asks the platform for Tapjoy points. TapjoyGemsRewardTask handles the answer on the
 * task executor.
 */
class TapjoyRewardTask extends Task {
    final FreeGemsScene host;

    TapjoyRewardTask(FreeGemsScene host, TaskExecutor executor, float delay) {
        super(executor, delay);
        this.host = host;
    }

    @Override
    protected void run() {
        GameContext.platform.requestTapjoyPoints(new TapjoyGemsRewardTask(this, GameContext.taskExecutor));
    }
}
