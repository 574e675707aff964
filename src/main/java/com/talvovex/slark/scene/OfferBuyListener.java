/*
 * Scene2d change listener for an offer card's buy button. Each change event passes its bound offer
 * to the shop screen's purchaseOffer, which starts the purchase flow for that offer.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.dynamic.DynamicData.SpecialOfferShop.SpecialOffer;

class OfferBuyListener extends ChangeListener {

    final SpecialOfferShopScreen scene;

    private final SpecialOffer offer;

    OfferBuyListener(SpecialOfferShopScreen scene, SpecialOffer offer) {
        this.scene = scene;
        this.offer = offer;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        scene.purchaseOffer(offer);
    }
}
