/*
 * Keeps the verification result from the callback for a test to read; the extra value and the
 * purchase JSON are ignored.
 */
package com.talvovex.slark.scene;

import com.talvovex.billing.PurchaseVerifier;

import org.json.JSONObject;

/**
 * Records the result of one verification.
 */
class VerifyOutcome implements PurchaseVerifier.ResultCallback {
    PurchaseVerifier.VerifyResult result;

    @Override
    public void onResult(PurchaseVerifier.VerifyResult result, String extraValue, JSONObject purchase) {
        this.result = result;
    }
}
