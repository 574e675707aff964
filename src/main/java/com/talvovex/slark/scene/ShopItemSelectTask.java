/*
 * Click action for a gold or gems card: it passes its package to purchaseItem, which decides
 * between login and the mobile-card routing.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.dynamic.DynamicData;

/**
 * Select Item TASK
 */
class ShopItemSelectTask implements Runnable {
    final CashShopScene shop;
    private final DynamicData.CashShopModel.CashPackage item;

    ShopItemSelectTask(CashShopScene shop, DynamicData.CashShopModel.CashPackage item) {
        this.shop = shop;
        this.item = item;
    }

    @Override
    public void run() {
        shop.purchaseItem(item);
    }
}
