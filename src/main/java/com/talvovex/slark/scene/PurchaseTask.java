/*
 * A task for PurchaseClickListener. When run, it passes the platform's linkA value to the social
 * service's showLeaderboard. It keeps its listener but never reads it.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;

/**
 * Shows the linkA leaderboard.
 */
class PurchaseTask extends Task {

    final PurchaseClickListener listener;

    PurchaseTask(PurchaseClickListener parent, TaskExecutor executor) {
        super(executor);
        this.listener = parent;
    }

    @Override
    protected void run() {
        GameContext.platform.getSocialService().showLeaderboard(GameContext.platform.linkA);
    }
}
