// Stand-in for the Google Mobile Ads SDK's PlayStorePurchaseListener, which is not served here:
// asked whether a product from an ad may be bought, and told how the purchase ended.
package com.google.android.gms.ads.purchase;

public interface PlayStorePurchaseListener {

    boolean isValidPurchase(String productId);

    void onInAppPurchaseFinished(InAppPurchaseResult result);
}
