/*
 * Runnable that, when run, enters the level identified by the lid of the campaign level it was
 * constructed with.
 */
package com.talvovex.slark.helper;

import com.talvovex.slark.dynamic.DynamicData;

class ClaimProductRunnable implements Runnable {

    private final DynamicData.CampaignLevel reward;

    ClaimProductRunnable(DynamicData.CampaignLevel reward) {
        this.reward = reward;
    }

    @Override
    public void run() {
        DeviceSpeed.enterLevelById(reward.lid);
    }

}
