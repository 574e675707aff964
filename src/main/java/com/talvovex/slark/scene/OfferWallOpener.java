/*
 * Asks the platform to show the offer wall, handing it an OfferWallFailTask for failure, then
 * immediately calls the owner's showVideoAd.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;

class OfferWallOpener implements Runnable {

    final FreeGemsScene owner;

    OfferWallOpener(FreeGemsScene owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        GameContext.platform.showOfferWall(new OfferWallFailTask(this, GameContext.taskExecutor));
        owner.showVideoAd();
    }
}
