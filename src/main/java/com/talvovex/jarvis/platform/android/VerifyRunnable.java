/*
 * Runs PurchaseVerifier.verify on the executor with the billing public key and package name,
 * passing the result to the given callback, which is AndroidBilling itself in the buy flow. If the
 * purchase data cannot be read, it fails the pending purchase at the platform step, which does
 * nothing when no purchase is pending.
 */
package com.talvovex.jarvis.platform.android;

import org.json.JSONException;
import org.json.JSONObject;

import com.talvovex.billing.PurchaseVerifier;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.platform.shared.PurchaseCallback;

class VerifyRunnable implements Runnable {

    final AndroidBilling billing;
    private final JSONObject purchaseData;
    private final PurchaseVerifier.ResultCallback verifier;

    VerifyRunnable(AndroidBilling billing, JSONObject purchaseData, PurchaseVerifier.ResultCallback verifyCallback) {
        this.billing = billing;
        this.purchaseData = purchaseData;
        this.verifier = verifyCallback;
    }

    @Override
    public void run() {
        try {
            PurchaseVerifier.verify(this.billing.publicKey, this.billing.activity.getPackageName(), this.purchaseData, this.verifier);
        } catch (JSONException e) {
            Log2.error("prepare verify purchase error", e);
            this.billing.fail(PurchaseCallback.PurchaseStep.StepPlatform);
        }
    }
}
