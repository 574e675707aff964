/*
 * Runnable that checks one purchase JSON through PurchaseVerifier.verify, using the platform's
 * public key and the app's package name; the verdict goes to the given ResultCallback. If
 * preparing the check throws JSONException, the error is logged and the platform fails the
 * purchase at StepPlatform.
 */
package com.talvovex.jarvis.platform.android;

import org.json.JSONException;
import org.json.JSONObject;

import com.talvovex.billing.PurchaseVerifier;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.platform.shared.PurchaseCallback;

class VerifyPurchaseTask implements Runnable
{

    final BillingPlatform platform;
    private final JSONObject purchaseJson;
    private final PurchaseVerifier.ResultCallback verifyCallback;

    VerifyPurchaseTask(BillingPlatform platform, JSONObject purchaseJson, PurchaseVerifier.ResultCallback verifyCallback)
    {
        this.platform = platform;
        this.purchaseJson = purchaseJson;
        this.verifyCallback = verifyCallback;
    }

    @Override
    public void run()
    {
        try
        {
            PurchaseVerifier.verify(platform.publicKey, platform.activity.getPackageName(), purchaseJson, verifyCallback);
        }
        catch (JSONException e)
        {
            Log2.error("prepare verify purchase error", e);
            platform.failWith(PurchaseCallback.PurchaseStep.StepPlatform);
        }
    }

}
