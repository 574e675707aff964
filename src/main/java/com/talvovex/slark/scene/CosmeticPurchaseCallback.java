/*
 * Handles the result of buying one cosmetic item, with the work done by the given task executor.
 * On success it shows the purchase toast and grants the item under the purchased product id. On
 * failure it passes the failing step to GameFlow.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.platform.shared.PurchaseCallback.PurchaseResult;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CosmeticShop.CosmeticShopItem;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.PurchaseGranter;
import com.talvovex.slark.helper.UiHelper;

class CosmeticPurchaseCallback extends PurchaseResult {
    final ShopScene owner;
    private final CosmeticShopItem product;

    CosmeticPurchaseCallback(ShopScene owner, TaskExecutor executor,
                             CosmeticShopItem product) {
        super(executor);
        this.owner = owner;
        this.product = product;
    }

    @Override
    protected void run() {
        // The success, productId and step fields are inherited from PurchaseResult and are read
        // here after the purchase flow has filled them in.
        if (success) {
            UiHelper.showAutoToast(GameContext.translations.purchase_success);
            PurchaseGranter.grantCosmeticPurchase(product, productId);
        } else {
            GameFlow.onPurchaseFailed(step);
        }
    }
}
