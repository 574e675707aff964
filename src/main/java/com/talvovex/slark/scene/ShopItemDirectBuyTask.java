/*
 * Starts the store purchase for a gold or gems package. It logs the click with the package id,
 * then asks the platform to charge item.cash under item.lid. With ENABLE_SHADOWS set, it instead
 * marks the result callback successful and schedules it without any store call.
 * AccountActionResultTask, run on the shared task executor, handles the outcome.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.platform.shared.PurchaseCallback;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;

/**
 * Direct Buy TASK
 */
class ShopItemDirectBuyTask implements Runnable {
    final CashShopScene shop;
    private final DynamicData.CashShopModel.CashPackage item;

    ShopItemDirectBuyTask(CashShopScene shop, DynamicData.CashShopModel.CashPackage item) {
        this.shop = shop;
        this.item = item;
    }

    @Override
    public void run() {
        AnalyticsEvents.logCashClick(item.lid);

        PurchaseCallback.PurchaseResult purchaseCallback = new AccountActionResultTask(this, GameContext.taskExecutor, item);

        if (GameConfig.ENABLE_SHADOWS) {
            purchaseCallback.success = true;
            purchaseCallback.schedule();
        } else {
            GameContext.platform.purchase(item.lid, item.cash, purchaseCallback);
        }
    }
}
