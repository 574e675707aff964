/*
 * Runnable that opens the given pack times times in a single openPack call, with both boolean
 * flags false, the same flags SingleGachaRunnable uses. It then logs the repeat count together
 * with the range lid and pack pid for analytics.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.model.GachaRangePackUserData;
import com.talvovex.slark.dynamic.DynamicData.GachaConfig.GachaPackConfig;
import com.talvovex.slark.dynamic.DynamicData.GachaConfig.GachaRangeConfig;

class RepeatGachaRunnable implements Runnable {

    final GachaService service;
    private final GachaRangeConfig info;
    private final GachaPackConfig pack;
    private final GachaRangePackUserData userData;
    /**
     * The count passed both to openPack and to the analytics event.
     */
    private final int times;

    RepeatGachaRunnable(GachaService service, GachaRangeConfig info, GachaPackConfig pack, GachaRangePackUserData userData, int times) {
        this.service = service;
        this.info = info;
        this.pack = pack;
        this.userData = userData;
        this.times = times;
    }

    @Override
    public void run() {
        // Open gacha pack
        service.openPack(false, false, info, pack, userData, times);
        // Send analytics data
        AnalyticsEvents.logGachaAgainNowCount(info.lid, pack.pid, times);
    }
}
