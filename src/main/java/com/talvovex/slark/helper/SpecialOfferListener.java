/*
 * Opens the special offer shop screen when the attached button changes, then logs the click;
 * SpecialOffers.buildSpecialOfferButton attaches it to the best-offer button.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.scene.SpecialOfferShopScreen;

class SpecialOfferListener extends ChangeListener {

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameContext.sceneManager
                .push(new SpecialOfferShopScreen());
        AnalyticsEvents.logSpecialOfferShopClick();
    }
}
