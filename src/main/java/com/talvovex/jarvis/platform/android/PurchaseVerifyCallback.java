/*
 * Handles the verification result of each owned purchase during a restore. A valid purchase is
 * consumed synchronously on the calling thread. On a zero response it becomes a Task from the
 * factory, using extractOrderId for the order id, and that Task is scheduled. Failures are only
 * logged and never touch AndroidBilling's pending purchase callback.
 */
package com.talvovex.jarvis.platform.android;

import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import com.talvovex.billing.PurchaseVerifier;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.platform.shared.PurchaseCallback;
import com.talvovex.jarvis.scheduler.Task;

class PurchaseVerifyCallback implements PurchaseVerifier.ResultCallback {

    final AndroidBilling billing;
    private final PurchaseCallback.ProductFactory restoreCallback;

    PurchaseVerifyCallback(AndroidBilling billing, PurchaseCallback.ProductFactory restoreCallback) {
        this.billing = billing;
        this.restoreCallback = restoreCallback;
    }

    @Override
    public void onResult(PurchaseVerifier.VerifyResult verifyResult, String productId, JSONObject purchaseData) {
        if (verifyResult == PurchaseVerifier.VerifyResult.OK) {
            try {
                // The product id is read from the purchase data, replacing the parameter value.
                productId = purchaseData.getString("productId");
                int responseCode = billing.billingService.consumePurchase(AndroidBilling.API_VERSION, billing.activity.getPackageName(), purchaseData.getString("purchaseToken"));
                if (responseCode == 0) {
                    Task product = this.restoreCallback.createProduct(productId, this.billing.extractOrderId(purchaseData));
                    // By this point the purchase is already consumed, so a null Task from the
                    // factory is only logged.
                    if (product != null) {
                        product.schedule();
                    } else {
                        Log2.warning("consumed product ", productId, " but consumer not available");
                    }
                } else {
                    Log2.info("cosume product ", productId, "error");
                }
            } catch (RemoteException e) {
                Log2.error("consume product error", e);
            } catch (JSONException e) {
                Log2.error("parse purchase data error", e);
            }
        } else if (verifyResult != PurchaseVerifier.VerifyResult.InvalidValue && verifyResult != PurchaseVerifier.VerifyResult.PackageNotFound) {
            Log2.info("can not verify or invalid purchase of product ", productId);
        }
    }
}
