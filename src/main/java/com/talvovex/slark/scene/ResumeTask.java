/*
 * Run on the task executor after ResumeClickListener submits it through HomeScreen.submitRequest;
 * its single action asks the social service for the leaderboard named by
 * GameContext.platform.linkA.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;

/**
 * Resume step, which shows the platform.linkA leaderboard.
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
