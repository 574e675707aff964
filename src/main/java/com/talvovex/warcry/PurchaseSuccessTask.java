/*
 * Runs on the render thread, posted by PurchaseCallback.onSuccess, and passes a purchase to
 * WarcryGame.onAdsPurchaseSuccess.
 */
package com.talvovex.warcry;

class PurchaseSuccessTask implements Runnable {
    final PurchaseCallback owner;
    private final String productId;
    private final String purchaseData;

    PurchaseSuccessTask(PurchaseCallback owner, String productId, String purchaseData) {
        this.owner = owner;
        this.productId = productId;
        this.purchaseData = purchaseData;
    }

    @Override
    public void run() {
        // The overlay product name is mapped to a game product id through the platform's
        // nameToIdMap.
        owner.owner.game.onAdsPurchaseSuccess(owner.owner.nameToIdMap.get(productId), this.purchaseData);
    }
}
