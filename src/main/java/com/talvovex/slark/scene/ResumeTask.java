package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;

/**
 * Resume step, which hands platform.linkA to the social service.
 */
class ResumeTask extends Task {
    final ResumeClickListener resumeClick;

    ResumeTask(ResumeClickListener resumeClick, TaskExecutor taskExecutor) {
        super(taskExecutor);
        this.resumeClick = resumeClick;
    }

    @Override
    protected void run() {
        GameContext.platform.getSocialService().showLeaderboard(GameContext.platform.linkA);
    }
}
