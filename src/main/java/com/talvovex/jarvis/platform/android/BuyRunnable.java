/*
 * Buy flow, queued on the executor by AndroidBilling.onPurchaseResult. An already owned sku is
 * re-verified instead of bought again. Otherwise the service's buy intent is started with
 * REQUEST_CODE_BUY, so its result reaches AndroidBilling.onActivityResult. Any exception fails the
 * pending purchase at the platform step.
 */
package com.talvovex.jarvis.platform.android;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.RemoteException;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.platform.shared.PurchaseCallback;

class BuyRunnable implements Runnable {

    final AndroidBilling billing;
    private final String sku;

    BuyRunnable(AndroidBilling billing, String sku) {
        this.billing = billing;
        this.sku = sku;
    }

    @Override
    public void run() {
        // 1. Check if user already bought the item, if yes then verify it
        if (billing.verifyOwnedProduct(this.sku)) {
            return;
        }
        // 2. Not owned yet, start the purchase flow
        try {
            // The developer payload sent is a fixed text, the same for every purchase.
            android.os.Bundle buyIntentBundle = billing.billingService
                    .getBuyIntent(
                            3,
                            billing.activity.getPackageName(),
                            this.sku,
                            "inapp",
                            "<currently not need developer payload>");
            // A null bundle or a missing BUY_INTENT throws NullPointerException here or on the
            // next line, and the final catch turns it into a platform failure.
            PendingIntent intent = buyIntentBundle.getParcelable("BUY_INTENT");
            // Passes an empty fill-in intent and zero flag values.
            billing.activity.startIntentSenderForResult(
                    intent.getIntentSender(),
                    AndroidBilling.REQUEST_CODE_BUY,
                    new Intent(),
                    Integer.valueOf(0),
                    Integer.valueOf(0),
                    Integer.valueOf(0));
        } catch (RemoteException e) {
            Log2.error("purchase error", e);
            billing.fail(PurchaseCallback.PurchaseStep.StepPlatform);
        } catch (IntentSender.SendIntentException e) {
            Log2.error("purchase error", e);
            billing.fail(PurchaseCallback.PurchaseStep.StepPlatform);
        } catch (Exception e) {
            Log2.error("purchase error", e);
            billing.fail(PurchaseCallback.PurchaseStep.StepPlatform);
        }
    }
}
