/*
 * Runnable that opens the given pack once through the openPack overload without a count, with both
 * boolean flags false. It then logs a single immediate repeat for the range lid and pack pid.
 * RepeatGachaRunnable does the same for several opens.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.model.GachaRangePackUserData;
import com.talvovex.slark.dynamic.DynamicData.GachaConfig.GachaPackConfig;
import com.talvovex.slark.dynamic.DynamicData.GachaConfig.GachaRangeConfig;

class SingleGachaRunnable implements Runnable {

    final GachaService service;
    private final GachaRangeConfig info;
    private final GachaPackConfig pack;
    private final GachaRangePackUserData userData;

    SingleGachaRunnable(GachaService service, GachaRangeConfig info, GachaPackConfig pack, GachaRangePackUserData userData) {
        this.service = service;
        this.info = info;
        this.pack = pack;
        this.userData = userData;
    }

    @Override
    public void run() {
        // Open gacha pack
        service.openPack(false, false, info, pack, userData);
        // Send analytics data
        AnalyticsEvents.logGachaAgainNowPair(info.lid, pack.pid);
    }
}
