/*
 * Handles a tap on a cross-promotion entry: the first tap for an entry id credits its gem reward,
 * records the id in the profile and saves, and every tap then opens a store page for the promoted
 * app.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.GameConfig2.Platform;
import com.talvovex.slark.dynamic.DynamicData.CrossPromotion.CrossPromotionEntry;
import com.talvovex.slark.helper.ResourceConsumer;

class CrossPromoClaimRunnable implements Runnable {
    final FreeGemsScene host;
    private final CrossPromotionEntry crossPromoData;

    CrossPromoClaimRunnable(FreeGemsScene host, CrossPromotionEntry crossPromoData) {
        this.host = host;
        this.crossPromoData = crossPromoData;
    }

    @Override
    public void run() {
        // The claimed-id set makes the reward one-time per entry; repeat taps skip straight to
        // opening the link.
        if (!GameContext.profile.crossPromoIdClaimed.contains(this.crossPromoData.lid)) {
            this.host.needsRefresh = true;
            ResourceConsumer.addGoldGems(0, this.crossPromoData.gemsReward.get());
            GameContext.profile.crossPromoIdClaimed.add(this.crossPromoData.lid);
            GameContext.profileStorage.save();
        }

        if (GameContext.platform.platform == Platform.iOS) {
            GameContext.platform.openUrl(this.crossPromoData.iosUrl);
        } else {
            GameContext.platform.openUrl("https://play.google.com/store/apps/details?id=com.example.promoted");
        }
    }
}
