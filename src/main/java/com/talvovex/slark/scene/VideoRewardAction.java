package com.talvovex.slark.scene;

import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;

class VideoRewardAction implements Runnable {

    final FreeGemsScene scene;

    VideoRewardAction(FreeGemsScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        VideoRewardCallback instance = new VideoRewardCallback(this, GameContext.taskExecutor);

        // Short-circuit: showAdColonyVideo is skipped when the cap is reached. The view is counted
        // only later, in the callback.
        if (!scene.canWatchVideoAd()
                || !GameContext.platform.showAdColonyVideo(instance)) {
            UiHelper.showAutoToast(GameContext.translations.video_not_ready);
        }

        AnalyticsEvents.logVideoAdsClick();
    }
}
