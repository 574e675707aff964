/*
 * Runnable for the Tapjoy video card: if the window cap allows and a video is ready, it schedules
 * the Tapjoy reward task, otherwise it shows video_not_ready, and it logs the click either way.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;

class VideoWatchAction implements Runnable {

    final FreeGemsScene scene;

    VideoWatchAction(FreeGemsScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        if (scene.canWatchVideoAd() && GameContext.platform.isVideoAdReady()) {
            // Unlike the AdColony and Unity Ads paths, the view is counted before the video is
            // shown.
            scene.countVideoAdView();
            scene.showVideoAd();
        } else {
            UiHelper.showAutoToast(GameContext.translations.video_not_ready);
        }

        AnalyticsEvents.logVideoAdsClick();
    }
}
