/*
 * Runnable that consumes one purchase through the billing service, using API version 3 and the
 * app's package name. It then reports to BillingPlatform: finishWithSuccess with the product id on
 * a 0 response, or failWith(StepConsume) on any other code or a RemoteException.
 */
package com.talvovex.jarvis.platform.android;

import android.os.RemoteException;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.platform.shared.PurchaseCallback;

class ConsumeTask implements Runnable
{

    final BillingPlatform platform;
    private final String purchaseToken;
    private final String productId;

    ConsumeTask(BillingPlatform platform, String purchaseToken, String productId)
    {
        this.platform = platform;
        this.purchaseToken = purchaseToken;
        this.productId = productId;
    }

    @Override
    public void run()
    {
        try
        {
            int result = platform.billingService.consumePurchase(3, platform.activity.getPackageName(), purchaseToken);
            // 0 is the billing success response; any other value counts as a failed consume.
            if (result == 0)
            {
                platform.finishWithSuccess(productId);
            }
            else
            {
                platform.failWith(PurchaseCallback.PurchaseStep.StepConsume);
            }
        }
        catch (RemoteException e)
        {
            Log2.error("consume product error", e);
            platform.failWith(PurchaseCallback.PurchaseStep.StepConsume);
        }
    }

}
