/*
 * Task that VideoRewardAltAction hands to showUnityAdsVideo; when run it grants videoRewardGems as
 * gems, adds the same amount to the profile's receivedGemsAds and counts one view against the
 * scene's video cap.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.ResourceConsumer;

class VideoRewardAltCallback extends Task {

    /**
     * The view count reaches the scene through this action.
     */
    final VideoRewardAltAction action;

    VideoRewardAltCallback(VideoRewardAltAction action, TaskExecutor parent) {
        super(parent);
        this.action = action;
    }

    /**
     * Grants videoRewardGems and adds them to receivedGemsAds. The view counts only once the
     * reward runs.
     */
    @Override
    protected void run() {
        ResourceConsumer.addGoldGems(0, GameContext.platform.videoRewardGems.get());
        GameContext.profile.receivedGemsAds += GameContext.platform.videoRewardGems.get();

        action.scene.countVideoAdView();
    }

}
