package com.talvovex.warcry;

import com.talvovex.jarvis.scheduler.Task;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Schedules the reward task when the ad was watched to the end; a skipped or failed ad gives
 * nothing.
 */
class UnityAdsRewardListener implements IUnityAdsListener {
    final AndroidPlatform owner;
    private final Task reward;

    UnityAdsRewardListener(AndroidPlatform owner, Task reward) {
        this.owner = owner;
        this.reward = reward;
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        if (result == UnityAds.FinishState.COMPLETED) {
            reward.schedule();
        }
    }
}
