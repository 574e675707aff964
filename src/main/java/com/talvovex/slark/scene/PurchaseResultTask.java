/*
 * Task that handles the result of buying one special offer, whether the result came from the
 * platform or was set directly by PurchaseRunnable. On success it grants the offer and pushes a
 * reward effect scene when anything was granted. It shows an extra message when the offer holds
 * gacha content, then schedules a RefreshSceneTask to rebuild the shop. On failure it passes the
 * inherited step to GameFlow; success, productId, step and executor all come from PurchaseResult.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.platform.shared.PurchaseCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.SpecialOfferShop.SpecialOffer;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.PurchaseGranter;
import com.talvovex.slark.helper.UiHelper;

import java.util.ArrayList;

class PurchaseResultTask extends PurchaseCallback.PurchaseResult {

    final SpecialOfferShopScreen scene;

    private final SpecialOffer offer;

    PurchaseResultTask(SpecialOfferShopScreen scene, TaskExecutor taskRunner, SpecialOffer offer) {
        super(taskRunner);
        this.scene = scene;
        this.offer = offer;
    }

    @Override
    protected void run() {
        if (success) {

            ArrayList<CommonData> commons = PurchaseGranter.grantSpecialOfferPurchase(offer, productId);
            // An empty grant list means there is nothing to animate, so no reward scene is pushed.
            if (commons.size() > 0) {
                GameContext.sceneManager.push(new RewardEffectScene(commons));
            }

            if (offer.contentGacha != null) {
                UiHelper.showMessage(
                        GameContext.translations.check_gacha_opens_in_gacha_title,
                        GameContext.translations.check_gacha_opens_in_gacha_description
                );
            }

            // The rebuild is queued as its own task on this task's executor instead of calling
            // scene.refresh() directly from here.
            new RefreshSceneTask(this, executor).schedule();

        } else {
            GameFlow.onPurchaseFailed(step);
        }
    }
}
