// Billing service stand-in (the Play Store's in-app billing is not served here). It answers as for
// a user who has paid for nothing: billing is supported, no product is owned, no product has store
// details, and every purchase request is refused (BILLING_UNAVAILABLE, no buy intent), so no
// purchase completes. Only addPurchase, which a test calls itself, makes it report an owned
// purchase, with a purchase token the store issues for it (StorePurchases); such a purchase still
// goes through the app's own verification with the game's server.
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class UnpaidBillingService extends IInAppBillingService.Stub {

    private static final int RESULT_OK = 0;
    private static final int RESULT_BILLING_UNAVAILABLE = 3;
    private static final int RESULT_ITEM_NOT_OWNED = 8;

    private final ArrayList<String> ownedProductIds = new ArrayList<String>();
    private final ArrayList<String> ownedPurchaseData = new ArrayList<String>();
    private final ArrayList<String> ownedPurchaseTokens = new ArrayList<String>();

    /**
     * For tests only: reports the purchase (Play's purchase JSON, with productId and orderId) as
     * owned until it is consumed, with the purchase token that the store issues for that order in
     * place of any the data has.
     */
    public synchronized void addPurchase(String purchaseData) throws JSONException {
        JSONObject purchase = new JSONObject(purchaseData);
        String productId = purchase.getString("productId");
        purchase.put("purchaseToken", StorePurchases.issueToken(productId, purchase.optString("orderId")));
        ownedProductIds.add(productId);
        ownedPurchaseTokens.add(purchase.getString("purchaseToken"));
        ownedPurchaseData.add(purchase.toString());
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return RESULT_OK;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", RESULT_OK);
        result.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
        return result;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
        return result;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type,
            String continuationToken) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", RESULT_OK);
        result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(ownedProductIds));
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(ownedPurchaseData));
        return result;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        int index = ownedPurchaseTokens.indexOf(purchaseToken);
        if (index < 0) {
            return RESULT_ITEM_NOT_OWNED;
        }
        ownedProductIds.remove(index);
        ownedPurchaseTokens.remove(index);
        ownedPurchaseData.remove(index);
        return RESULT_OK;
    }
}
