/*
 * Scheduler task that records a campaign ad-view time on the game profile when its executor runs
 * it.
 */
package com.talvovex.slark.helper;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;

class ViewAdsTimestampTask extends Task {
    private final long timestamp;

    ViewAdsTimestampTask(TaskExecutor executor, long timestamp) {
        super(executor);
        this.timestamp = timestamp;
    }

    @Override
    protected void run() {
        // The value stored is the one captured at construction, not the time the task runs.
        GameContext.profile.lastTimeViewAdsInCampaign = timestamp;
    }
}
