/*
 * Helpers that evaluate gacha stack configs against the player's profile through ProfileRewards
 * and ArrayHelper. They map a hero to its upgraded form, score how many requirements are met, and
 * tell whether a stack still offers something new.
 */
package com.talvovex.slark.helper;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.GachaCollectionConfig.GachaStackConfig;

public class DynamicStatsUtil {
    /**
     * Follows upgrade links: a stack that requires heroName and gives a same-family hero that
     * compares after it redirects the lookup there. So if A upgrades to B and B to C, A resolves
     * to C's campaign entry. heroName must be non-null.
     */
    public static CampaignEntry resolveHero(final String heroName) {
        CampaignEntry hero;

        for (GachaStackConfig stackConfig : GameContext.dynamicResources.gachaCollection.all) {
            if (heroName.equals(stackConfig.requireHero) && stackConfig.hero != null && ArrayHelper.isSameHeroFamily(heroName, stackConfig.hero) && ArrayHelper.compareHeroNames(heroName, stackConfig.hero) < 0) {
                return resolveHero(stackConfig.hero);
            }
        }

        hero = GameContext.dynamicResources.getCampaign(heroName);

        return hero;
    }

    /**
     * Priority is the met share of requirements, from 0 to 1. An owned exact hero counts 2 of 2,
     * while units and equipment count up to their required amounts. With the hero owned and 1 of 3
     * units, priority is 3 of 5, or 0.6; no requirements give 1.
     */
    public static void computePriority(GachaStackConfig stackConfig) {
        int have = 0;
        int total = 0;
        if (stackConfig.requireHero != null) {
            boolean exact = ProfileRewards.containsHero(stackConfig.requireHero, true);
            have += exact ? 2 : 0;
            total += 2;
        }
        if (stackConfig.requireUnit != null) {
            int able = Math.min(ProfileRewards.countUnits(stackConfig.requireUnit), stackConfig.requireUnitAmount);
            have += able;
            total += stackConfig.requireUnitAmount;
        }
        if (stackConfig.requireEquipment != null) {
            int able = Math.min(ProfileRewards.countEquipments(stackConfig.requireEquipment), stackConfig.requireEquipmentAmount);
            have += able;
            total += stackConfig.requireEquipmentAmount;
        }
        stackConfig.priority = total == 0 ? 1.f : have*1.f/total;
    }

    public static boolean isAvailable(GachaStackConfig stackConfig) {
        if (stackConfig.hero != null) {
            if (ProfileRewards.containsHero(stackConfig.hero, true)) {
                return false;
            }
            if (ProfileRewards.containsHero(stackConfig.hero, false)) {
                String rHero = ProfileRewards.findHero(stackConfig.hero);
                if (ArrayHelper.compareHeroNames(stackConfig.hero, rHero) < 0)
                    return false;
                else
                    return true;
            }
            return true;
        } else {
            if (stackConfig.unit != null) {
                if (ProfileRewards.hasUnit(stackConfig.unit))
                    return false;
                else
                    return true;
            } else {
                return true;
            }
        }
    }
}
