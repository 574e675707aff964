package com.talvovex.warcry;

import com.jirbo.adcolony.AdColonyAdListener;
import com.talvovex.jarvis.scheduler.Task;

/**
 * Schedules the reward task once a video ad has been shown to the end.
 */
class AdColonyRewardListener implements AdColonyAdListener {
    final AndroidPlatform owner;
    private final Task reward;

    AdColonyRewardListener(AndroidPlatform owner, Task reward) {
        this.owner = owner;
        this.reward = reward;
    }

    @Override
    public void onAdColonyAdAttemptFinished(boolean shown) {
        if (shown) {
            reward.schedule();
        }
    }
}
