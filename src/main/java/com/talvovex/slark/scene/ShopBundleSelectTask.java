/*
 * Click action for a key-pack card: it holds the pack array and this card's index, and on run it
 * passes that pack to the shop's purchaseBundle.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.dynamic.DynamicData;

class ShopBundleSelectTask implements Runnable {
    final CashShopScene shop;
    private final DynamicData.BossParty.BossPartyKeysPack[] bundles;
    private final int bundleIndex;

    ShopBundleSelectTask(CashShopScene shop, DynamicData.BossParty.BossPartyKeysPack[] bundles, int bundleIndex) {
        this.shop = shop;
        this.bundles = bundles;
        this.bundleIndex = bundleIndex;
    }

    @Override
    public void run() {
        shop.purchaseBundle(bundles[bundleIndex]);
    }
}
