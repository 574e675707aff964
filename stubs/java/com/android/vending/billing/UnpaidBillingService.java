// Billing service stand-in (the Play Store's in-app billing is not served here). It answers as for
// a user who has paid for nothing: billing is supported, no product is owned, no product has store
// details (unless a test gives it a price, setPrice), and every purchase request is refused
// (BILLING_UNAVAILABLE, no buy intent), so no purchase completes. Only addPurchase, which a test
// calls itself, makes it report an owned purchase, with a purchase token the store issues for it
// (StorePurchases); such a purchase still goes through the app's own verification with the game's
// server. Only payNextBuy, which a test calls itself, makes the next purchase request answer with a
// buy intent for the store's purchase screen, where the phone pays the order (payOrder).
package com.android.vending.billing;

import android.app.ActivityThread;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class UnpaidBillingService extends IInAppBillingService.Stub {

    /** The action of the store's purchase screen, which a buy intent opens. */
    public static final String PURCHASE_SCREEN = "com.android.vending.billing.PURCHASE";

    private static final int RESULT_OK = 0;
    private static final int RESULT_BILLING_UNAVAILABLE = 3;
    private static final int RESULT_ITEM_NOT_OWNED = 8;

    private final ArrayList<String> ownedProductIds = new ArrayList<String>();
    private final ArrayList<String> ownedPurchaseData = new ArrayList<String>();
    private final ArrayList<String> ownedPurchaseTokens = new ArrayList<String>();
    /** The store's price text of each product that a test has priced. */
    private final HashMap<String, String> prices = new HashMap<String, String>();
    private boolean payNextBuy = false;
    /** The purchase data of the order that the last buy intent is for, until it is paid. */
    private String orderToPay;
    private int orders = 0;

    /**
     * For tests only: reports the purchase (Play's purchase JSON, with productId and orderId) as
     * owned until it is consumed, with the purchase token that the store issues for that order in
     * place of any the data has.
     */
    public synchronized String addPurchase(String purchaseData) throws JSONException {
        JSONObject purchase = new JSONObject(purchaseData);
        String productId = purchase.getString("productId");
        purchase.put("purchaseToken", StorePurchases.issueToken(productId, purchase.optString("orderId")));
        ownedProductIds.add(productId);
        ownedPurchaseTokens.add(purchase.getString("purchaseToken"));
        ownedPurchaseData.add(purchase.toString());
        return purchase.toString();
    }

    /**
     * For tests only: the store lists the product with its details, at this price in US dollars
     * as Play words it (for example "$2.49").
     */
    public synchronized void setPrice(String productId, String price) {
        prices.put(productId, price);
    }

    /**
     * For tests only: the next purchase request is paid.
     */
    public synchronized void payNextBuy() {
        payNextBuy = true;
    }

    /**
     * The store's purchase screen, paid: the order of the last buy intent is owned until it is
     * consumed, and the screen's result for the app carries its purchase data and the store's
     * signature of them. Without such an order the screen is cancelled: null.
     */
    public synchronized Intent payOrder() throws JSONException {
        if (orderToPay == null) {
            return null;
        }
        String purchaseData = addPurchase(orderToPay);
        orderToPay = null;
        return new Intent().putExtra("RESPONSE_CODE", RESULT_OK).putExtra("INAPP_PURCHASE_DATA", purchaseData)
                .putExtra("INAPP_DATA_SIGNATURE", StorePurchases.signature(purchaseData));
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return RESULT_OK;
    }

    @Override
    public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<String>();
        for (String productId : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            if (prices.containsKey(productId)) {
                HashMap<String, Object> product = new HashMap<String, Object>();
                product.put("productId", productId);
                product.put("price", prices.get(productId));
                product.put("price_currency_code", "USD");
                details.add(new JSONObject(product).toString());
            }
        }
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", RESULT_OK);
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) {
        Bundle result = new Bundle();
        if (!payNextBuy) {
            result.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
            return result;
        }
        payNextBuy = false;
        HashMap<String, Object> order = new HashMap<String, Object>();
        order.put("orderId", "GPA.STORE-" + (++orders));
        order.put("packageName", packageName);
        order.put("productId", sku);
        order.put("purchaseTime", System.currentTimeMillis());
        order.put("purchaseState", 0);
        order.put("developerPayload", developerPayload);
        orderToPay = new JSONObject(order).toString();
        Intent screen = new Intent(PURCHASE_SCREEN).setPackage("com.android.vending");
        result.putInt("RESPONSE_CODE", RESULT_OK);
        result.putParcelable("BUY_INTENT", PendingIntent.getActivity(ActivityThread.currentApplication(), orders,
                screen, PendingIntent.FLAG_IMMUTABLE));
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
