/*
 * Scheduler task that, when run by its executor, stores the timestamp fixed at construction as the
 * profile's last campaign ad-view time.
 */
package com.talvovex.slark.helper;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;

class SaveAdsViewTimeTask extends Task {

    private final long timestamp;

    SaveAdsViewTimeTask(TaskExecutor callback, long timestamp) {
        super(callback);
        this.timestamp = timestamp;
    }

    @Override
    protected void run() {
        GameContext.profile.lastTimeViewAdsInCampaign = timestamp;
    }

}
