package com.talvovex.slark.scene;

import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;

class VideoRewardAltAction implements Runnable {

    final FreeGemsScene scene;

    VideoRewardAltAction(FreeGemsScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        VideoRewardAltCallback instance = new VideoRewardAltCallback(this, GameContext.taskExecutor);

        // Short-circuit: showUnityAdsVideo is skipped when the cap is reached. The view is counted only
        // later, in the callback.
        if (!scene.canWatchVideoAd()
                || !GameContext.platform.showUnityAdsVideo(instance)) {
            UiHelper.showAutoToast(GameContext.translations.video_not_ready);
        }

        AnalyticsEvents.logVideoAdsClick();
    }
}
