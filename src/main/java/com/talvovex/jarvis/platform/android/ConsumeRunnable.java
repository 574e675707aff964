/*
 * Consumes a verified purchase on the executor. A zero response finishes the pending purchase with
 * its order id, so success is reported only after consumption. Any other response code or a
 * RemoteException fails it at the consume step.
 */
package com.talvovex.jarvis.platform.android;

import android.os.RemoteException;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.platform.shared.PurchaseCallback;

class ConsumeRunnable implements Runnable {

    final AndroidBilling billing;
    private final String purchaseToken;
    private final String orderId;

    ConsumeRunnable(AndroidBilling billing, String purchaseToken, String orderId) {
        this.billing = billing;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        try {
            if (this.billing.billingService.consumePurchase(AndroidBilling.API_VERSION, this.billing.activity.getPackageName(), this.purchaseToken) == 0) {
                this.billing.finishSuccess(this.orderId);
            } else {
                this.billing.fail(PurchaseCallback.PurchaseStep.StepConsume);
            }
        } catch (RemoteException e) {
            Log2.error("consume product error", e);
            this.billing.fail(PurchaseCallback.PurchaseStep.StepConsume);
        }
    }
}
