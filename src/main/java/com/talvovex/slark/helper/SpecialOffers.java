/*
 * Maintains the valid flag on each special offer and builds the button that leads to the offer
 * shop. refreshSpecialOffers recomputes validity from the profile and each offer's condition, and
 * for offers with an httpCase either keeps the last server answer or asks again, with
 * SpecialOfferCallback setting valid later. buildSpecialOfferButton reads only those flags, so it
 * reflects the last refresh and any replies since; hasActiveSpecialOffer instead checks the
 * profile and the enable flag directly.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.http.HttpClient;

import java.util.ArrayList;

public class SpecialOffers {

    public static void doNothing() {
        // Do nothing
    }

    public static void refreshSpecialOffers(boolean force) {
        if (!GameContext.platform.specialOffersEnabled) {
            return;
        }

        DynamicData.SpecialOfferShop.SpecialOffer[] offers = GameContext.dynamicResources.specialOfferShop.offers;
        ArrayList<String> boughts = GameContext.profile.boughtSpecialOffers;

        for (DynamicData.SpecialOfferShop.SpecialOffer offer : offers) {
            // Offers failing hasOnlyNewItems or already bought are hidden and lose any purchaseId.
            if (!ProfileRewards.hasOnlyNewItems(offer.content) || boughts.contains(offer.lid)) {
                offer.valid = false;
                offer.purchaseId = null;
                continue;
            }

            DynamicData.SpecialOfferShop.SpecialOfferCondition condition = offer.condition;

            // old keeps the previous flag, which may be a server answer, for the non-forced
            // httpCase branch below.
            boolean old = offer.valid;
            offer.valid = condition.enable;

            // Any owned hero from notHasHeroes hides the offer.
            if (offer.valid && condition.notHasHeroes != null) {
                for (int i = 0; i < condition.notHasHeroes.length; i++) {
                    if (ProfileRewards.hasHero(condition.notHasHeroes[i])) {
                        offer.valid = false;
                        break;
                    }
                }
            }
            // hasAnyHeroes needs at least one owned hero; an empty array hides the offer, since
            // valid is reset to false first.
            if (offer.valid && condition.hasAnyHeroes != null) {
                offer.valid = false;
                for (int i = 0; i < condition.hasAnyHeroes.length; i++) {
                    if (ProfileRewards.hasHero(condition.hasAnyHeroes[i])) {
                        offer.valid = true;
                        break;
                    }
                }
            }

            if (offer.valid && condition.httpCase != null && !force) {
                // Keep the last server answer
                offer.valid = old;
            }

            // A forced refresh hides the offer and sends a request; SpecialOfferCallback sets
            // valid when the reply arrives.
            if (offer.valid && condition.httpCase != null && force) {
                // Hidden until the server answers
                offer.valid = false;
                offer.purchaseId = null;
                SpecialOfferCallback callback = new SpecialOfferCallback(offer);
                HttpClient.request(condition.httpCase, GameContext.taskExecutor, callback);
            }
        }
    }

    public static boolean hasActiveSpecialOffer() {
        if (!GameContext.platform.specialOffersEnabled) {
            return false;
        }

        ArrayList<String> boughtSpecialOffers = GameContext.profile.boughtSpecialOffers;

        DynamicData.SpecialOfferShop.SpecialOffer[] offers = GameContext.dynamicResources.specialOfferShop.offers;
        for (DynamicData.SpecialOfferShop.SpecialOffer offer : offers) {
            // Unlike the valid flag, this ignores hero conditions and server answers.
            if (ProfileRewards.hasOnlyNewItems(offer.content) && !boughtSpecialOffers.contains(offer.lid) &&
                offer.condition.enable) {
                return true;
            }
        }
        return false;
    }

    public static Actor buildSpecialOfferButton() {
        if (!GameContext.platform.specialOffersEnabled) {
            return null;
        }

        DynamicData.SpecialOfferShop.SpecialOffer[] offers = GameContext.dynamicResources.specialOfferShop.offers;
        DynamicData.SpecialOfferShop.SpecialOffer bestOffer = null;
        for (DynamicData.SpecialOfferShop.SpecialOffer offer : offers) {
            // Strict > keeps the first offer on equal savePercent.
            if (offer.valid && (bestOffer == null || offer.savePercent > bestOffer.savePercent)) {
                bestOffer = offer;
            }
        }

        if (bestOffer == null) {
            return null;
        } else {
            // The cast truncates, so a savePercent of 33.7 on an offer named Pack gives "Pack
            // -33%".
            String text = StringFormat.concatShared(bestOffer.name, " -", (int) bestOffer.savePercent, '%');
            Button button = GameContext.uiTheme.createPrimaryButton(text);
            button.addListener(new SpecialOfferListener());

            return button;
        }
    }

}
