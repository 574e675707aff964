/*
 * Answers, from the shop data and the player's profile, whether an item appears anywhere in the
 * shop and how many shop entries are worth a notification. isItemInShop accepts a hero, unit or
 * equipment sale entry only once its use condition is met, but any combo's contents regardless of
 * the combo's conditions. countShopNotifications adds one per unlocked equipment, per unlocked
 * hero or unit the player lacks, and per combo canShowCombo accepts.
 */
package com.talvovex.slark.helper;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;

public class ShopNotifications {

    private ShopNotifications() {
        // Prevent instantiation
    }

    // Check unit, hero and equip (NOT combo)
    private static boolean hasItemInCombos(String item, DynamicData.ShopData.ShopCombo[] combos) {
        // Combo conditions are not checked here, so an item in a hidden or already bought combo
        // still counts as in the shop.
        for (DynamicData.ShopData.ShopCombo combo : combos) {
            if (!(ArrayHelper.arrayContains(item, combo.heroes) || ArrayHelper.arrayContains(item, combo.units)
                || ArrayHelper.arrayContains(item, combo.equipments))) {
                // Continue to search for item in another items
                continue;
            }

            // We found item in a combo ==> item is in shop
            return true;
        }

        return false;
    }

    // Only check unit, hero and equip
    private static boolean hasItemInRules(String item, DynamicData.ShopData.ShopItem[] shopItems) {
        for (DynamicData.ShopData.ShopItem shopItem : shopItems) {
            // The item counts as in shop only once the player can see it
            if (shopItem.item.equals(item) && ArrayHelper.isUnlockConditionMet(shopItem.conditionToUse)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isItemInShop(String item) {
        DynamicData.ShopData shop = GameContext.dynamicResources.shop;

        return hasItemInRules(item, shop.heroes)
            || hasItemInRules(item, shop.units)
            || hasItemInRules(item, shop.equipments)
            || hasItemInCombos(item, shop.combos);
    }

    public static int countShopNotifications() {
        int count = 0;

        DynamicData.ShopData shop = GameContext.dynamicResources.shop;
        // Equipment counts whenever unlocked, even if the player already owns it; heroes and units
        // below also require not owning them.
        for (int j = 0; j < shop.equipments.length; j++) {
            if (ArrayHelper.isUnlockConditionMet(shop.equipments[j].conditionToUse)) {
                count++;
            }
        }
        for (int j = 0; j < shop.units.length; j++) {
            if (ArrayHelper.isUnlockConditionMet(shop.units[j].conditionToUse) && !ProfileRewards.hasUnit(shop.units[j].item)) {
                count++;
            }
        }
        for (int j = 0; j < shop.heroes.length; j++) {
            if (ArrayHelper.isUnlockConditionMet(shop.heroes[j].conditionToUse) && !ProfileRewards.hasHero(shop.heroes[j].item)) {
                count++;
            }
        }
        for (int j = 0; j < shop.combos.length; j++) {
            DynamicData.ShopData.ShopCombo combo = shop.combos[j];
            // canShowCombo repeats the conditionToSee check and also drops bought once-only combos
            // and combos holding an owned hero or unit.
            if (ArrayHelper.isUnlockConditionMet(combo.conditionToSee) && ShopCombos.canShowCombo(combo)) {
                count++;
            }
        }

        return count;
    }

}
