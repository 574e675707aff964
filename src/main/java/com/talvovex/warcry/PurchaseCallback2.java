package com.talvovex.warcry;

import com.talvovex.jarvis.platform.shared.PurchaseCallback.PurchaseResult;

/**
 * Wraps a store purchase result for attribution: it keeps the product and price of the purchase
 * and hands the store's answer on to the game's result.
 */
class PurchaseCallback2 extends PurchaseResult {
    final AndroidPlatform owner;
    final float price;
    private final PurchaseResult result;

    PurchaseCallback2(AndroidPlatform owner, String productId, float price, PurchaseResult result) {
        super(result.getExecutor());
        this.owner = owner;
        this.productId = productId;
        this.price = price;
        this.result = result;
    }

    @Override
    protected void run() {
        result.success = success;
        result.step = step;
        result.schedule();
    }
}
