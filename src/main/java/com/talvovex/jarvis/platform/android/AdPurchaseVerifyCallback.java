package com.talvovex.jarvis.platform.android;

import org.json.JSONObject;

import com.google.android.gms.ads.purchase.InAppPurchaseResult;
import com.talvovex.billing.PurchaseVerifier;
import com.talvovex.jarvis.log.Log2;

/**
 * Ends a purchase started from an ad once the server has checked it. A verified purchase is
 * finished at the store and reported to the listener with its order id; any other result is
 * reported as a failure.
 */
class AdPurchaseVerifyCallback implements PurchaseVerifier.ResultCallback {

	final AdMobPlatform	owner;
	private final InAppPurchaseResult	result;
	private final String	orderId;

	AdPurchaseVerifyCallback(AdMobPlatform owner, InAppPurchaseResult result, String orderId) {
		this.owner = owner;
		this.result = result;
		this.orderId = orderId;
	}

	@Override
	public void onResult(PurchaseVerifier.VerifyResult verifyResult, String extraValue, JSONObject purchaseData) {
		if (verifyResult == PurchaseVerifier.VerifyResult.OK) {
			result.finishPurchase();
			owner.listener.onSuccess(result.getProductId(), orderId);
		} else {
			Log2.warning("ads iap verification not ok: ", verifyResult.name());
			owner.listener.onFail(result.getProductId());
		}
	}

}
