/*
 * Drives in-app purchases through a bound IInAppBillingService. A purchase request is queued on
 * the executor as a BuyRunnable. That runnable either re-verifies an item the user already owns or
 * launches the store's buy intent, whose result returns through onActivityResult. The purchase
 * data is checked by PurchaseVerifier on the executor, consumed by ConsumeRunnable, and finish
 * then reports the outcome to the stored PurchaseResult. Restoring owned purchases goes through
 * setFactory, which waits for the service connection if needed. setExecutor must be called before
 * anything that queues work, and bindBillingService before anything that uses billingService.
 */
package com.talvovex.jarvis.platform.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;
import com.talvovex.billing.PurchaseVerifier;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.platform.shared.PurchaseCallback;
import com.talvovex.jarvis.text.StringFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidBilling implements
        PurchaseVerifier.ResultCallback,
        BillingHandler,
        PurchaseCallback {

    /**
     * Billing API version passed to the service calls in this class.
     */
    public static final int API_VERSION = 3;
    /**
     * Request code for the buy intent; onActivityResult ignores results carrying any other code.
     */
    public static final int REQUEST_CODE_BUY = 1993;
    /**
     * Compared with a bundle's RESPONSE_CODE; other methods here compare the same codes with a
     * literal 0.
     */
    public static final int RESULT_OK = 0;

    public static final String PURCHASE_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_INAPP = "inapp";

    /**
     * Set by BillingServiceConnection on connect and cleared on disconnect; onPurchaseResult,
     * setFactory and getLocalPrices check it for null, but the other methods call it directly.
     */
    IInAppBillingService billingService;
    protected final Activity activity;
    final String publicKey;
    /**
     * Non-null only while a purchase is in flight; finish reports to it once and clears it, so
     * later finish calls do nothing.
     */
    protected PurchaseResult purchaseCallback;
    /**
     * Restore factory held by setFactory while the service is unbound; BillingServiceConnection
     * replays and clears it after connecting.
     */
    PurchaseCallback.ProductFactory pendingRestoreCallback;

    private Executor executor;

    private ServiceConnection serviceConnection =
            new BillingServiceConnection(this);

    /**
     * Purchase data without an orderId gets a synthetic id of the form "PROMO_<current millis>_",
     * so every success still carries an order id.
     */
    String extractOrderId(JSONObject purchaseData) {
        try {
            return purchaseData.getString("orderId");
        } catch (JSONException e) {
            return "PROMO_" + System.currentTimeMillis() + "_";
        }
    }

    public AndroidBilling(Activity activity, String publicKey) {
        this.activity = activity;
        this.publicKey = publicKey;
        this.purchaseCallback = null;
        this.pendingRestoreCallback = null;
    }

    void finishSuccess(String orderId) {
        finish(true, null, orderId);
    }

    void fail(PurchaseCallback.PurchaseStep purchaseStep) {
        finish(false, purchaseStep, null);
    }

    // turns Persian/Arabic digits into ASCII digits and strips separators
    private String normalizeDigits(String price) {
        return price.replace("\u06f0", "0").replace("\u06f1", "1").replace("\u06f2", "2").replace("\u06f3", "3").replace("\u0664", "4").replace("\u06f4", "4").replace("\u06f5", "5").replace("\u0666", "6").replace("\u06f6", "6").replace("\u06f7", "7").replace("\u06f8", "8").replace("\u06f9", "9").replace(",", "").replace(".", "").replace("\u066c", "");
    }

    /**
     * Example: "12,000 X" loses its comma in normalizeDigits to give "12000 X"; parsePriceAmount
     * keeps "12000"; integer division by 10 gives 1200, which is grouped and suffixed with "T".
     * Because "." is also stripped, "1.5" would read as 15.
     */
    private String formatPrice(String price) {
        return StringFormat.concat(
                StringFormat.grouped(parsePriceAmount(normalizeDigits(price)) / 10),
                "T");
    }

    private void startVerify(JSONObject purchaseData) {
        verify(purchaseData, this);
    }

    /**
     * No-op when no purchase is pending. The fields are filled before schedule so the callback
     * sees them, and the orderId goes into productId.
     */
    private void finish(boolean success, PurchaseCallback.PurchaseStep purchaseStep, String orderId) {
        if (this.purchaseCallback != null) {
            this.purchaseCallback.success = success;
            this.purchaseCallback.step = purchaseStep;
            this.purchaseCallback.productId = orderId;
            this.purchaseCallback.schedule();
            this.purchaseCallback = null;
        }
    }
    // if there is an active purchase of the given productID, it will start the process
    // and return true.
    // otherwise if there is no active purchase with given productID, it will return false.
    final boolean verifyOwnedProduct(String productId) {
        // A null token asks the service for the first page of owned items.
        String token = null;
        do {
            try {
                Bundle inAppPurchases = this.billingService.getPurchases(
                        API_VERSION,
                        this.activity.getPackageName(),
                        PURCHASE_TYPE_INAPP, token);
                ArrayList<String> purchaseDataList = null;
                // A null bundle is treated like a failed response code.
                int responseCode = inAppPurchases != null ? inAppPurchases
                        .getInt("RESPONSE_CODE") : -1;

                if (responseCode == 0) {
                    purchaseDataList = inAppPurchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    try {
                        // check for the productId in the owned items so far
                        for (int i = 0; i < purchaseDataList.size(); i++) {
                            JSONObject purchase = new JSONObject(purchaseDataList.get(i));
                            if (productId.equals(purchase.getString("productId"))) {
                                startVerify(purchase);
                                return true;
                            }
                        }
                    } catch (JSONException e) {
                        Log2.error("parse owned products error", e);
                        fail(PurchaseCallback.PurchaseStep.StepPlatform);
                    }
                    // Pages through owned items until the service returns an empty or missing
                    // continuation token.
                    String continuationToken = inAppPurchases.getString("INAPP_CONTINUATION_TOKEN");
                    if (TextUtils.isEmpty(continuationToken)) {
                        return false;
                    }
                    token = continuationToken;
                } else {
                    // Any non-zero response code reports a platform failure for the pending
                    // purchase and returns false.
                    fail(PurchaseCallback.PurchaseStep.StepPlatform);
                    return false;
                }
            } catch (RemoteException e) {
                Log2.error("check for owned products error", e);
                fail(PurchaseCallback.PurchaseStep.StepPlatform);
                return false;
            }
        } while (true);
    }
    /**
     * Verifies every owned in-app purchase, page by page, on the calling thread. One
     * PurchaseVerifyCallback is created per non-empty page and shared by its items, and it
     * consumes each valid purchase and hands it to the factory. Errors are only logged, never
     * reported to purchaseCallback; a JSON parse error also ends the restore, skipping the items
     * after it.
     */
    void restorePurchases(ProductFactory productFactory) {
        android.os.Bundle bundle;
        ArrayList<String> stringArrayList;
        try {
            String token = null;
            do {
                bundle = billingService.getPurchases(3, activity.getPackageName(), "inapp", token);
                int responseCode = bundle != null ? bundle.getInt("RESPONSE_CODE") : -1;

                if (responseCode != 0) {
                    // A failed response ends the loop, because the while condition sees an empty
                    // token.
                    token = null;
                } else {
                    stringArrayList = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    if (stringArrayList.size() > 0) {
                        // for each owned inapp product run a verification process.
                        PurchaseVerifyCallback verifyCallback = new PurchaseVerifyCallback(this, productFactory);
                        int i = 0;
                        while (i < stringArrayList.size()) {
                            PurchaseVerifier.verify(this.publicKey, this.activity.getPackageName(), new JSONObject(stringArrayList.get(i)), verifyCallback);
                            i++;
                        }
                    }
                    // A missing or empty continuation token stops the paging.
                    token = bundle.getString("INAPP_CONTINUATION_TOKEN");
                }
            } while (!TextUtils.isEmpty(token));
        } catch (RemoteException e) {
            Log2.error("check for owned products error", e);
        } catch (JSONException e2) {
            Log2.error("parse owned products error", e2);
        }
    }

    /**
     * Consumption calls the remote service, so it runs on the executor rather than on the caller's
     * thread.
     */
    private void consumeInBackground(String purchaseToken, String orderId) {
        this.executor.execute(new ConsumeRunnable(this, purchaseToken, orderId));
    }

    private Integer parsePriceAmount(String price) {
        // Takes the text before the first space; parseInt throws NumberFormatException if that
        // text is not all digits.
        return Integer.parseInt(price.split(" ")[0]);
    }

    @Override
    public boolean isPurchased(String productId) throws RemoteException {
        Bundle ownedItems = this.billingService.getPurchases(
                API_VERSION,
                this.activity.getPackageName(),
                PURCHASE_TYPE_INAPP,
                null);
        int responseCode = ownedItems.getInt("RESPONSE_CODE");

        if (responseCode != RESULT_OK) {
            return false;
        }

        ArrayList<String> itemList = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");

        return itemList.contains(productId);
    }

    @Override
    public ArrayList<String> getLocalPrices(ArrayList<String> productIds) {
        if (this.billingService != null) {

            try {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("ITEM_ID_LIST", productIds);
                Bundle skuDetails = this.billingService.getSkuDetails(
                        API_VERSION,
                        this.activity.getPackageName(),
                        ITEM_TYPE_INAPP,
                        bundle);
                if (skuDetails.getInt("RESPONSE_CODE") == RESULT_OK) {
                    ArrayList<String> detailsList = skuDetails.getStringArrayList("DETAILS_LIST");
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    int detailsCount = detailsList.size();
                    int i = 0;
                    while (i < detailsCount) {
                        JSONObject details = new JSONObject(detailsList.get(i));
                        // Maps each returned productId to its formatted price, so the second loop
                        // can rebuild the caller's order.
                        hashMap.put(details.getString("productId"), formatPrice(details.getString("price")));
                        i++;
                    }
                    ArrayList<String> prices = new ArrayList<String>();
                    int count = productIds.size();
                    int index = 0;
                    while (true) {
                        if (index < count) {
                            String price = hashMap.get(productIds.get(index));
                            if (price == null) {
                                break;
                            }
                            prices.add(price);
                            index++;
                        } else if (prices.size() == productIds.size()) {
                            return prices;
                        } else {
                            return null;
                        }
                    }
                }
            } catch (Exception e) {
                Log2.error("Error getting local price", e);
            }
        }
        return null;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the buy flow's result is handled; other request codes belong to other components.
        if (requestCode != REQUEST_CODE_BUY) {
            return;
        }
        JSONObject purchaseData;
        if (data == null) {
            fail(PurchaseCallback.PurchaseStep.StepPlatform);
            return;
        }

        String purchaseJson = data.getStringExtra("INAPP_PURCHASE_DATA");
        // -1 is Activity.RESULT_OK. Parsed data goes through startVerify to a VerifyRunnable,
        // whose result comes back to onResult.
        if (resultCode == -1) {
            try {
                purchaseData = new JSONObject(purchaseJson);
            } catch (JSONException e) {
                Log2.error("Failed to parse purchase data", e);
                fail(PurchaseCallback.PurchaseStep.StepPlatform);
                return;
            }
            startVerify(purchaseData);
            return;
        }
        // A cancelled or failed buy activity ends the pending purchase at the platform step.
        fail(PurchaseCallback.PurchaseStep.StepPlatform);
        return;
    }
    @Override
    public void onResult(PurchaseVerifier.VerifyResult result, String productId, JSONObject purchaseData) {
        if (result == PurchaseVerifier.VerifyResult.OK) {
            try {
                String purchaseToken = purchaseData.getString("purchaseToken");
                String orderId = extractOrderId(purchaseData);
                consumeInBackground(purchaseToken, orderId);
            } catch (JSONException e) {
                Log2.error("Failed to parse purchase data.", e);
                fail(PurchaseCallback.PurchaseStep.StepVerify);
            }
        } else {
            Log2.error("verification not ok: ", result.name());
            fail(PurchaseCallback.PurchaseStep.StepVerify);
        }
    }
    @Override
    public void setFactory(PurchaseCallback.ProductFactory factory) {
        // While unbound, the factory is stored, replacing any earlier one, until the connection
        // replays it; once bound, the restore runs on the executor.
        if (this.billingService == null) {
            this.pendingRestoreCallback = factory;
        } else {
            this.executor.execute(new RestoreRunnable(this, factory));
        }
    }

    @Override
    public void onPurchaseResult(String productId, PurchaseCallback.PurchaseResult purchaseResult) {
        if (this.billingService == null || this.purchaseCallback != null) {
            purchaseResult.success = false;
            purchaseResult.step = PurchaseCallback.PurchaseStep.StepPlatform;
            purchaseResult.schedule();
            return;
        }
        this.purchaseCallback = purchaseResult;
        this.executor.execute(new BuyRunnable(this, productId));
    }

    @Override
    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void verify(JSONObject purchaseData, PurchaseVerifier.ResultCallback resultCallback) {
        this.executor.execute(new VerifyRunnable(this, purchaseData, resultCallback));
    }


    @Override
    public void unbindBillingService() {
        // Uses the same connection object that bindBillingService registered.
        activity.unbindService(serviceConnection);
    }

    @Override
    public void bindBillingService() {
        // The intent is limited by setPackage to one store package, and BIND_AUTO_CREATE starts
        // the service if needed. billingService is set later, asynchronously, in
        // onServiceConnected.
        Intent billingServiceIntent = new Intent("ir.cafebazaar.pardakht.InAppBillingService.BIND");
        billingServiceIntent.setPackage("com.farsitel.bazaar");
        activity.bindService(billingServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
}
