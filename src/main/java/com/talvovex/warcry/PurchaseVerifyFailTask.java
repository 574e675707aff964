/*
 * Runs on the render thread, posted by PurchaseCallback.onFail. It maps the product name through
 * nameToIdMap and reports the failure to WarcryGame.onAdsPurchaseVerifyFailed.
 */
package com.talvovex.warcry;

class PurchaseVerifyFailTask implements Runnable {
    final PurchaseCallback owner;
    private final String productId;

    PurchaseVerifyFailTask(PurchaseCallback owner, String productId) {
        this.owner = owner;
        this.productId = productId;
    }

    @Override
    public void run() {
        owner.owner.game.onAdsPurchaseVerifyFailed(owner.owner.nameToIdMap.get(productId));
    }
}
