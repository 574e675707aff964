/*
 * Applies the server's reply to one special offer's valid flag and purchaseId;
 * SpecialOffers.refreshSpecialOffers creates it after hiding the offer.
 */
package com.talvovex.slark.helper;

import com.talvovex.slark.dynamic.DynamicData;

class SpecialOfferCallback implements DynamicData.HttpMessage.PurchaseCallback {

    private static final String DECOR_PREFIX = "decor ";
    private static final String ENABLE_KEY = "enable";

    private final DynamicData.SpecialOfferShop.SpecialOffer offer;

    SpecialOfferCallback(DynamicData.SpecialOfferShop.SpecialOffer offer) {
        this.offer = offer;
    }

    @Override
    public void onPurchaseSuccess(String s) {
        // A reply "decor abc" shows the offer and stores "abc" as its purchaseId.
        if (s.startsWith(DECOR_PREFIX)) {
            offer.valid = true;
            offer.purchaseId = s.substring(DECOR_PREFIX.length());
        } else if (s.equals(ENABLE_KEY)) {
            offer.valid = true;
        } else {
            // Any other reply, like a failure, keeps the offer hidden.
            offer.valid = false;
        }
    }

    @Override
    public void onPurchaseFailure(String failReason) {
        offer.valid = false;
    }
}
