/*
 * Purchase callback that writes the result of an offer's HTTP message request into one card label.
 * Either the success message or the error text replaces the label's text, so the label shows
 * whichever one was reported.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talvovex.slark.dynamic.DynamicData.HttpMessage.PurchaseCallback;

class OfferLabelCallback implements PurchaseCallback {

    final SpecialOfferShopScreen scene;

    private final Label label;

    OfferLabelCallback(SpecialOfferShopScreen scene, Label label) {
        this.scene = scene;
        this.label = label;
    }

    @Override
    public void onPurchaseSuccess(String message) {
        label.setText(message);
    }

    @Override
    public void onPurchaseFailure(String errorMessage) {
        label.setText(errorMessage);
    }
}
