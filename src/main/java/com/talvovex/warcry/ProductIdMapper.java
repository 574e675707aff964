package com.talvovex.warcry;

import com.talvovex.jarvis.platform.shared.PurchaseCallback.ProductFactory;
import com.talvovex.jarvis.scheduler.Task;

/**
 * Sits between the store and the game's product factory: the store's product ids are turned
 * back into the game's ids before the factory sees them.
 */
class ProductIdMapper implements ProductFactory {
    final AndroidPlatform owner;
    private final ProductFactory factory;

    ProductIdMapper(AndroidPlatform owner, ProductFactory factory) {
        this.owner = owner;
        this.factory = factory;
    }

    @Override
    public Task createProduct(String productId, String orderId) {
        return factory.createProduct(owner.nameToIdMap.get(productId), orderId);
    }
}
