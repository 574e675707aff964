/*
 * Adds the gold tab, then the gems tab, to the shop's button bar. Row 0 of the id and level tables
 * is built with gold pack images, and row 1 with gems pack images. loadItems runs it directly or
 * after the key check.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;

class ShopRefreshTask implements Runnable {
    final CashShopScene shop;
    private final String[][] itemIds;
    private final int[][] itemLevels;

    ShopRefreshTask(CashShopScene shop, String[][] itemIds, int[][] itemLevels) {
        this.shop = shop;
        this.itemIds = itemIds;
        this.itemLevels = itemLevels;
    }

    @Override
    public void run() {
        shop.shopPanel.addPlainButton(shop.goldItemKey, shop.buildItemList(itemIds[0],
                itemLevels[0], GameContext.gameAssets.cashShopGoldPacks));
        shop.shopPanel.addPlainButton(shop.gemItemKey, shop.buildItemList(itemIds[1],
                itemLevels[1], GameContext.gameAssets.cashShopGemsPacks));
    }
}
