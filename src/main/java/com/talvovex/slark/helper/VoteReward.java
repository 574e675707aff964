/*
 * Dialog action for the vote prompt: each run opens the store web page, but gems and the voted
 * flag are applied only while the profile has not voted.
 */
package com.talvovex.slark.helper;

import com.talvovex.slark.common.GameContext;

class VoteReward implements Runnable {

    private final int rewardAmount;

    VoteReward(int amount) {
        this.rewardAmount = amount;
    }

    @Override
    public void run() {
        GameContext.platform.openUrl(GameContext.platform.store.webUrl);
        if (!GameContext.profile.voted) {
            ResourceConsumer.addGoldGems(0, rewardAmount);
            GameContext.profile.voted = true;
        }
    }
}
