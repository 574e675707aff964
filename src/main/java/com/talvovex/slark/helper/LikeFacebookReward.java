package com.talvovex.slark.helper;

import com.talvovex.slark.common.GameContext;

class LikeFacebookReward implements Runnable {

    private final int rewardAmount;

    LikeFacebookReward(int amount) {
        this.rewardAmount = amount;
    }

    @Override
    public void run() {
        // Gems and the flag are granted once; later runs only open the page.
        GameContext.platform.openFacebookPage();
        if (!GameContext.profile.likedFacebook) {
            ResourceConsumer.addGoldGems(0, rewardAmount);
            GameContext.profile.likedFacebook = true;
        }
    }
}
