/*
 * Handles the result of a boss-party key pack purchase. On success it grants the pack for the
 * returned product id and closes the shop. It shows a success popup only when no BossPartyScene is
 * open in the scene manager. On failure it passes the failed step to GameFlow.onPurchaseFailed.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.platform.shared.PurchaseCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.PurchaseGranter;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.common.GameContext;

class BundlePurchaseCallback extends PurchaseCallback.PurchaseResult {
    final CashShopScene shop;
    /**
     * The pack being bought; purchaseBundle supplies it when it creates this callback.
     */
    private final DynamicData.BossParty.BossPartyKeysPack bundle;

    BundlePurchaseCallback(CashShopScene shop, TaskExecutor loader, DynamicData.BossParty.BossPartyKeysPack bundle) {
        super(loader);
        this.shop = shop;
        this.bundle = bundle;
    }

    @Override
    protected void run() {
        if (success) {
            PurchaseGranter.grantBossPartyKeyPurchase(bundle, productId);
            shop.close();
            if (!GameContext.sceneManager.containsScene(BossPartyScene.class)) {
                UiHelper.showMessage(
                        GameContext.translations.purchase_success,
                        GameContext.translations.purchase_boss_party_keys_success_description);
            }
        } else {
            GameFlow.onPurchaseFailed(step);
        }
    }
}
