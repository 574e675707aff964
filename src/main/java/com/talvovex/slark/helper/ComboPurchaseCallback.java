/*
 * Finishes a shop combo purchase when scheduled on the given task executor: success grants the
 * combo's rewards for the reported productId and shows them, failure passes the step to GameFlow.
 */
package com.talvovex.slark.helper;

import com.talvovex.jarvis.platform.shared.PurchaseCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.scene.RewardEffectScene;

import java.util.ArrayList;

class ComboPurchaseCallback extends PurchaseCallback.PurchaseResult {
    private final DynamicData.ShopData.ShopCombo c;

    ComboPurchaseCallback(TaskExecutor session, DynamicData.ShopData.ShopCombo combo) {
        super(session);
        this.c = combo;
    }

    @Override
    protected void run() {
        if (success) {
            ArrayList<DynamicData.CommonData> rewards = PurchaseGranter.grantShopComboPurchase(c, productId);
            // Closes whatever scene is on top before pushing the reward scene, so the rewards take
            // its place.
            GameContext.sceneManager.peekScene().close();
            GameContext.sceneManager.push(new RewardEffectScene(rewards));
        } else {
            GameFlow.onPurchaseFailed(step);
        }
    }
}
