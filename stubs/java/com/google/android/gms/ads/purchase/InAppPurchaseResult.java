// Stand-in for the Google Mobile Ads SDK's InAppPurchaseResult, which is not served here: the
// result of a purchase started from an ad. The ad stand-ins never fill an ad, so none is made.
package com.google.android.gms.ads.purchase;

import android.content.Intent;

public interface InAppPurchaseResult {

    int getResultCode();

    String getProductId();

    Intent getPurchaseData();

    /** Consumes the purchase once the app has granted it. */
    void finishPurchase();
}
