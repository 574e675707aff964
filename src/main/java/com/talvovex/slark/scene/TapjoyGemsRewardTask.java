/*
 * Credits gems from the amount held in the inherited flags field: a positive amount is added to
 * the gems balance, counted in the profile's ad-gems total and announced in a toast, while zero or
 * less does nothing.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.GameConfig2.BaseActor;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.UiHelper;

class TapjoyGemsRewardTask extends BaseActor {
    final TapjoyRewardTask parentTask;

    TapjoyGemsRewardTask(TapjoyRewardTask parentTask, TaskExecutor executor) {
        super(executor);
        this.parentTask = parentTask;
    }

    @Override
    protected void run() {
        if (flags > 0) {
            ResourceConsumer.addGoldGems(0, flags);
            GameContext.profile.receivedGemsAds += flags;
            UiHelper.showFormatted(GameContext.translations.receive_gems_from_tapjoy_btmp(flags));
        }
    }
}
