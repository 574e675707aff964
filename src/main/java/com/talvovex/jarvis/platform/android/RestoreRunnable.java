/*
 * Moves restorePurchases onto the executor: setFactory queues this runnable with the factory, and
 * run pages through the owned purchases with it.
 */
package com.talvovex.jarvis.platform.android;

import com.talvovex.jarvis.platform.shared.PurchaseCallback;

class RestoreRunnable implements Runnable {

    final AndroidBilling billing;
    private final PurchaseCallback.ProductFactory restoreCallback;

    RestoreRunnable(AndroidBilling billing, PurchaseCallback.ProductFactory restoreCallback) {
        this.billing = billing;
        this.restoreCallback = restoreCallback;
    }

    @Override
    public void run() {
        billing.restorePurchases(this.restoreCallback);
    }
}
