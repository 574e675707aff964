/*
 * Starts the purchase of one special offer and routes its outcome into the given PurchaseResult.
 * With GameConfig.ENABLE_SHADOWS set, the result is marked successful and scheduled at once.
 * Otherwise the platform is asked to buy the offer's lid at its cash price, with the result passed
 * in as the callback.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.platform.shared.PurchaseCallback;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.SpecialOfferShop.SpecialOffer;

class PurchaseRunnable implements Runnable {

    final SpecialOfferShopScreen scene;

    private final PurchaseCallback.PurchaseResult resultTask;
    private final SpecialOffer offer;

    PurchaseRunnable(SpecialOfferShopScreen scene, PurchaseCallback.PurchaseResult resultTask, SpecialOffer offer) {
        this.scene = scene;
        this.resultTask = resultTask;
        this.offer = offer;
    }

    @Override
    public void run() {
        // Report success without going through the platform
        if (GameConfig.ENABLE_SHADOWS) {
            // success must be set before schedule, because the result task reads it when it runs.
            resultTask.success = true;
            resultTask.schedule();

        // Purchase through the platform
        } else {
            GameContext.platform.purchase(
                    offer.lid,
                    offer.cash, resultTask);
        }
    }
}
