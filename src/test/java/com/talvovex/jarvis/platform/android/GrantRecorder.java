package com.talvovex.jarvis.platform.android;

import com.talvovex.jarvis.platform.shared.PurchaseCallback;
import com.talvovex.jarvis.scheduler.Task;

/**
 * Stands for the game's product factory: records the product and order it is asked to grant.
 */
class GrantRecorder implements PurchaseCallback.ProductFactory {
    String granted;

    @Override
    public Task createProduct(String productId, String orderId) {
        granted = productId + " " + orderId;
        return null;
    }
}
