/*
 * Runnable that, when run, enters the campaign level whose id is the lid of the boss level given
 * at construction.
 */
package com.talvovex.slark.helper;

import com.talvovex.slark.dynamic.DynamicData;

class PurchaseHeroRunnable implements Runnable {

    private final DynamicData.BossLevel hero;

    PurchaseHeroRunnable(DynamicData.BossLevel hero) {
        this.hero = hero;
    }

    @Override
    public void run() {
        DeviceSpeed.enterCampaignLevel(hero.lid);
    }

}
