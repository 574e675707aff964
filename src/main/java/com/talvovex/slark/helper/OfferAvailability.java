/*
 * Reports whether at least one discount item from the dynamic resources applies to the player's
 * country and still has something to offer. An item with an empty country list applies everywhere.
 * Heroes-package links count only while no package hero was bought, new-hero links only while that
 * hero is not owned, and special-offer links only while a special offer is active. Any other link
 * always counts.
 */
package com.talvovex.slark.helper;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;

public class OfferAvailability {

    public static boolean hasAvailableOffer() {
        // Count offers available for the player's country
        int actuallyAvailableOffers = 0;
        DynamicData.Discount discount = GameContext.dynamicResources.discount;
        // Proceeds only when the item array is non-null and non-empty; otherwise the count stays 0
        // and the method returns false.
        if (discount.items != null && (discount.items == null || discount.items.length != 0)) {
            if (discount.items != null) {
                String countryCode = GameContext.platform.getCountryCode();
                for (DynamicData.Discount.DiscountItem item : discount.items) {
                    if (item.countries.contains(countryCode) || item.countries.size() == 0) {
                        // The three tests are checked in the order package, basic, special. A link
                        // containing both "heroes_package" and "new_hero" is treated as a package
                        // item.
                        boolean isPackageTab = item.link.contains("heroes_package");
                        boolean isBasicTab = item.link.contains("new_hero");
                        boolean isSpecialOfferTab = item.link.contains("special_offer");
                        if (isPackageTab) {
                            if (GameContext.profile.boughtHeroesInHeroesPackage.size() == 0) {
                                actuallyAvailableOffers++;
                            }
                        } else if (isBasicTab) {
                            if (!ProfileRewards.hasHero(item.hero)) {
                                actuallyAvailableOffers++;
                            }
                        } else if (isSpecialOfferTab) {
                            if (SpecialOffers.hasActiveSpecialOffer()) {
                                actuallyAvailableOffers++;
                            }
                        } else {
                            actuallyAvailableOffers++;
                        }
                    }
                }
            }
        }
        return actuallyAvailableOffers > 0;
    }

}
