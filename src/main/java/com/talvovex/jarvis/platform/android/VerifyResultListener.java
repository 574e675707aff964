/*
 * Handles PurchaseVerifier's verdict for one purchase. On OK it reads productId and purchaseToken
 * from the JSON and consumes the purchase through the billing service with API version 3. On a 0
 * response it asks the ProductFactory for a Task that grants the product with its order id, then
 * schedules it. Consume errors, RemoteException and JSONException are only logged, and no failure
 * is reported to the platform. Other verdicts are logged, except InvalidValue and PackageNotFound,
 * which pass silently.
 */
package com.talvovex.jarvis.platform.android;

import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import com.talvovex.billing.PurchaseVerifier;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.platform.shared.PurchaseCallback;
import com.talvovex.jarvis.scheduler.Task;

class VerifyResultListener implements PurchaseVerifier.ResultCallback
{

    final BillingPlatform platform;
    private final PurchaseCallback.ProductFactory productRegistry;

    VerifyResultListener(BillingPlatform platform, PurchaseCallback.ProductFactory productRegistry)
    {
        this.platform = platform;
        this.productRegistry = productRegistry;
    }

    @Override
    public void onResult(PurchaseVerifier.VerifyResult verifyResult, String sku, JSONObject purchaseJson)
    {
        if (verifyResult == PurchaseVerifier.VerifyResult.OK)
        {
            try
            {
                final String productId = purchaseJson.getString("productId");
                int result = platform.billingService.consumePurchase(3, platform.activity.getPackageName(), purchaseJson.getString("purchaseToken"));
                if (result == 0)
                {
                    Task consumer = productRegistry.createProduct(productId, platform.getOrderId(purchaseJson));
                    // A null Task means the purchase is already consumed but nothing is granted;
                    // only a warning records this.
                    if (consumer != null)
                    {
                        consumer.schedule();
                    }
                    else
                    {
                        Log2.warning("consumed product ", productId, " but consumer not available");
                    }
                }
                else
                {
                    Log2.info("cosume product ", productId, "error");
                }
            }
            catch (RemoteException e)
            {
                Log2.error("consume product error", e);
            }
            catch (JSONException e)
            {
                Log2.error("parse purchase data error", e);
            }
        }
        else if (verifyResult != PurchaseVerifier.VerifyResult.InvalidValue &&
                verifyResult != PurchaseVerifier.VerifyResult.PackageNotFound)
        {
            Log2.info("can not verify or invalid purchase of product ", sku);
        }
    }

}
