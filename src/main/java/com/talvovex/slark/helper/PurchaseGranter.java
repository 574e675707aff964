/*
 * Grants what a completed purchase bought to the player's profile, with one public method per kind
 * of offer, each taking the offer definition and the store order id. The purchase methods follow
 * one sequence: add heroes, equipment, units, currencies, keys, gacha opens or cosmetics to the
 * shared GameContext.profile, record the order id, persist the profile, then report through
 * HttpClient and AnalyticsEvents. Payment reporting is skipped whenever GameConfig.ENABLE_SHADOWS
 * is set. Methods that return an ArrayList give the caller the CommonData entries of what was
 * granted, looked up from GameContext.dynamicResources.
 */
package com.talvovex.slark.helper;

import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.CosmeticUserData;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.BossParty.BossPartyKeysPack;
import com.talvovex.slark.dynamic.DynamicData.CashShopModel.CashPackage;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.CosmeticShop.CosmeticShopItem;
import com.talvovex.slark.dynamic.DynamicData.Discount.DiscountItem;
import com.talvovex.slark.dynamic.DynamicData.GachaContent;
import com.talvovex.slark.dynamic.DynamicData.IapAds.GoldGemPurchaseOrder;
import com.talvovex.slark.dynamic.DynamicData.Guild.GuildBossKeyPurchaseOrder;
import com.talvovex.slark.dynamic.DynamicData.ShopData.ShopCombo;
import com.talvovex.slark.dynamic.DynamicData.SpecialOfferShop.SpecialOffer;
import com.talvovex.slark.http.HttpClient;

import java.util.ArrayList;

public class PurchaseGranter {

    /**
     * Grants the discount item's single hero plus each of its equipment entries. The returned list
     * has the hero's campaign entry first, then one equipment entry per equips element, in array
     * order.
     */
    public static ArrayList<CommonData> grantDiscountPurchase(DiscountItem discountItem, String orderId) {
        DynamicData dynamic = GameContext.dynamicResources;
        ArrayList<CommonData> items = new ArrayList<CommonData>();

        // Hero
        String hero = discountItem.hero;
        ProfileRewards.addHero(hero);
        items.add(dynamic.getCampaign(hero));

        // Equipments
        for (int i = 0, len = discountItem.equips.length; i < len; i++) {
            String equip = discountItem.equips[i];
            ProfileRewards.addEquipment(equip);
            items.add(dynamic.getEquipment(equip));
        }

        // Update profile
        GameContext.profile.normalPaymentOrdersId.add(orderId);
        // Runs after the order id is added to normalPaymentOrdersId, so the stored purchase data
        // includes this order before the profile storage is written.
        GameContext.profile.storePurchasedData();
        GameContext.profileStorage.save();

        HttpClient.syncUserData();
        if (!GameConfig.ENABLE_SHADOWS) {
            // Reports zero gold and zero gems, because the discount item's grant here is only a
            // hero and equipment.
            HttpClient.reportPayment(orderId, discountItem.lid, 0, 0);
        }
        AnalyticsEvents.logPaidDiscountHero();

        return items;
    }

    public static ArrayList<CommonData> grantGoldGemPurchase(GoldGemPurchaseOrder order, String orderId) {
        // The returned list is collected from order.content before that same content is applied to
        // the profile.
        ArrayList<CommonData> items = ProfileRewards.collectRewardsChecked(order.content);
        ProfileRewards.applyRewardsDefault(order.content);

        // contentsGacha may be null or empty. Each entry adds paid gacha opens to its range/pack
        // record.
        if (order.contentsGacha != null && order.contentsGacha.length > 0) {
            for (int i = 0, len = order.contentsGacha.length; i < len; i++) {
                GachaContent gc = order.contentsGacha[i];
                grantGachaPaidOpens(gc);
            }
        }

        // Lifetime bought counters grow by the content's gold and gems, on top of the balance
        // change already applied. For example, content with 500 gold and 20 gems raises boughtGold
        // by 500 and boughtGems by 20.
        GameContext.profile.boughtGold += order.content.gold.get();
        GameContext.profile.boughtGems += order.content.gems.get();

        // Update profile
        GameContext.profile.normalPaymentOrdersId.add(orderId);
        GameContext.profile.storePurchasedData();
        GameContext.profileStorage.save();

        HttpClient.syncUserData();
        if (!GameConfig.ENABLE_SHADOWS) {
            HttpClient.reportPayment(orderId, order.lid, order.content.gold.get(), order.content.gems.get());
        }
        AnalyticsEvents.logPaidIapAds(order.lid);

        return items;
    }

    /**
     * Adds every hero, unit and equipment of the combo to the profile and returns their CommonData
     * in that order: heroes, then units, then equipments. Each array must be non-null; an empty
     * array contributes nothing.
     */
    private static ArrayList<CommonData> collectComboItems(ShopCombo shopCombo) {
        DynamicData dynamic = GameContext.dynamicResources;
        ArrayList<CommonData> items = new ArrayList<CommonData>();

        // Heroes
        for (int i = 0, len = shopCombo.heroes.length; i < len; i++) {
            String hero = shopCombo.heroes[i];
            ProfileRewards.addHero(hero);
            items.add(dynamic.getCampaign(hero));
        }

        // Units
        for (int i = 0, len = shopCombo.units.length; i < len; i++) {
            String unit = shopCombo.units[i];
            ProfileRewards.addUnit(unit);
            items.add(dynamic.getAttackDefend(unit));
        }

        // Equipments
        for (int i = 0, len = shopCombo.equipments.length; i < len; i++) {
            String equipment = shopCombo.equipments[i];
            ProfileRewards.addEquipment(equipment);
            items.add(dynamic.getEquipment(equipment));
        }

        return items;
    }

    /**
     * Besides the usual order bookkeeping, the combo's lid is added to boughtShopCombos.
     */
    public final static ArrayList<CommonData> grantShopComboPurchase(ShopCombo shopCombo, String orderId) {
        ArrayList<CommonData> items = collectComboItems(shopCombo);

        // Update profile
        GameContext.profile.boughtShopCombos.add(shopCombo.lid);
        GameContext.profile.normalPaymentOrdersId.add(orderId);
        GameContext.profile.storePurchasedData();
        GameContext.profileStorage.save();

        HttpClient.syncUserData();
        // Combo payments are reported only when the current platform enables reportComboPurchases
        // and shadows are off. The reported amounts come from the combo's price rather than its
        // contents.
        if (GameContext.platform.reportComboPurchases && !GameConfig.ENABLE_SHADOWS) {
            HttpClient.reportPayment(orderId, shopCombo.lid, shopCombo.price.gold.get(), shopCombo.price.gems.get());
        }
        AnalyticsEvents.logShopComboOkClick(shopCombo.lid);

        return items;
    }

    /**
     * A special offer carries at most one GachaContent, so a null check is its only guard.
     */
    public static ArrayList<CommonData> grantSpecialOfferPurchase(SpecialOffer specialOffer, String orderId) {
        ArrayList<CommonData> items = ProfileRewards.collectRewardsChecked(specialOffer.content);
        ProfileRewards.applyRewardsDefault(specialOffer.content);

        if (specialOffer.contentGacha != null) {
            grantGachaPaidOpens(specialOffer.contentGacha);
        }

        // Update profile
        GameContext.profile.boughtSpecialOffers.add(specialOffer.lid);
        GameContext.profile.normalPaymentOrdersId.add(orderId);
        GameContext.profile.storePurchasedData();
        GameContext.profileStorage.save();

        HttpClient.syncUserData();
        if (!GameConfig.ENABLE_SHADOWS) {
            HttpClient.reportPayment(orderId, specialOffer.lid, 0, 0);
        }
        // The special-offer report is sent regardless of ENABLE_SHADOWS, unlike reportPayment
        // above.
        HttpClient.reportSpecialOffer(specialOffer.lid);
        AnalyticsEvents.logPaidSpecialOffer(specialOffer.lid);

        return items;
    }

    /**
     * Adds count keys to the guild boss key balance and to both bought counters; count 3 raises
     * all three by 3. It sets hasAtLeastOneValidNormalPayment directly instead of calling
     * storePurchasedData, and it does not call syncUserData.
     */
    public static void grantGuildBossKeyPurchase(GuildBossKeyPurchaseOrder order, String orderId) {
        int keys = order.count.get();

        GameContext.profile.guildBossKey.add(keys);
        GameContext.profile.boughtGuildBossKeys += keys;
        GameContext.profile.totalBoughtGuildBossKeys += keys;

        // Update profile
        GameContext.profile.normalPaymentOrdersId.add(orderId);
        GameContext.profile.hasAtLeastOneValidNormalPayment = true;
        GameContext.profileStorage.save();

        if (!GameConfig.ENABLE_SHADOWS) {
            HttpClient.reportPayment(orderId, order.lid, 0, 0);
        }
        AnalyticsEvents.logBuyGuildBossKeysOk(keys);
    }

    /**
     * The gacha record is looked up by the joined range and pack ids, and the content's opens are
     * added to its paidUnusedOpens.
     */
    private static void grantGachaPaidOpens(GachaContent gc) {
        GameContext.profile.getGachaRangePackUserData(ArrayHelper.joinIds(gc.range, gc.pack)).paidUnusedOpens.add(gc.opens.get());
    }

    /**
     * Follows the same key bookkeeping as the guild variant, using bossPartyKeys. It calls
     * storePurchasedData but not syncUserData.
     */
    public static void grantBossPartyKeyPurchase(BossPartyKeysPack order, String orderId) {
        int keys = order.value.get();

        GameContext.profile.bossPartyKeys.add(keys);
        GameContext.profile.boughtBossPartyKeys += keys;
        GameContext.profile.totalBoughtBossPartyKeys += keys;

        // Update profile
        GameContext.profile.normalPaymentOrdersId.add(orderId);
        GameContext.profile.storePurchasedData();
        GameContext.profileStorage.save();

        if (!GameConfig.ENABLE_SHADOWS) {
            HttpClient.reportPayment(orderId, order.lid, 0, 0);
        }
        AnalyticsEvents.logBuyBossPartyKeysOk(keys);
    }

    public final static void grantCashPackagePurchase(CashPackage cashPackage, String orderId) {
        // Gold and gems are credited through ResourceConsumer. The same amounts are then added to
        // the lifetime bought counters and sent with the payment report.
        ResourceConsumer.addGoldGems(cashPackage.value.gold.get(), cashPackage.value.gems.get());
        GameContext.profile.boughtGold += cashPackage.value.gold.get();
        GameContext.profile.boughtGems += cashPackage.value.gems.get();

        // Update profile
        GameContext.profile.normalPaymentOrdersId.add(orderId);
        GameContext.profile.storePurchasedData();
        GameContext.profileStorage.save();

        HttpClient.syncUserData();
        if (!GameConfig.ENABLE_SHADOWS) {
            HttpClient.reportPayment(orderId, cashPackage.lid, cashPackage.value.gold.get(), cashPackage.value.gems.get());
        }
        AnalyticsEvents.logBuyCashOk(cashPackage.lid);
    }

    public static void grantCosmeticPurchase(CosmeticShopItem item, String orderId) {
        // If the profile lacks this cosmetic, a new record starts at the item's useCount;
        // otherwise the useCount is added to the existing record. For example, 3 remaining plus a
        // pack of 5 gives 8.
        CosmeticUserData cosmeticData = GameContext.profile.getCosmeticUserData(item.cosmetic);
        if (cosmeticData == null) {
            cosmeticData = new CosmeticUserData(item.cosmetic);
            cosmeticData.use_count.set(item.useCount.get());
            GameContext.profile.cosmetics.add(cosmeticData);
        } else {
            cosmeticData.use_count.add(item.useCount.get());
        }

        // Update profile
        GameContext.profile.normalPaymentOrdersId.add(orderId);
        GameContext.profile.storePurchasedData();
        GameContext.profileStorage.save();

        if (!GameConfig.ENABLE_SHADOWS) {
            HttpClient.reportPayment(orderId, item.lid, 0, 0);
        }
        AnalyticsEvents.logPaidCosmetic(item.lid);
    }

    /**
     * Each hero id is recorded in boughtHeroesInHeroesPackage and granted. An empty array still
     * records and reports the order.
     */
    public static void grantHeroesPackagePurchase(String[] packageItems, String orderId) {
        for (int i = 0; i < packageItems.length; i++) {
            GameContext.profile.boughtHeroesInHeroesPackage.add(packageItems[i]);
            ProfileRewards.addHero(packageItems[i]);
        }

        GameContext.profile.normalPaymentOrdersId.add(orderId);
        GameContext.profile.storePurchasedData();
        GameContext.profileStorage.save();

        if (!GameConfig.ENABLE_SHADOWS) {
            // The reported lid comes from the shop's heroesPackage definition rather than from an
            // argument.
            HttpClient.reportPayment(orderId, GameContext.dynamicResources.shop.heroesPackage.lid, 0, 0);
        }
        AnalyticsEvents.logBuyHeroesPackageOk();
    }

    /**
     * Grants the cosmetic only when ResourceConsumer.canAfford(item.price) holds, using the same
     * create-or-add rule as grantCosmeticPurchase, and returns that check's result. It records no
     * order id, saves nothing and reports nothing.
     */
    public static boolean grantCosmeticIfAffordable(CosmeticShopItem item) {
        boolean imbursable = ResourceConsumer.canAfford(item.price);

        if (imbursable) {
            CosmeticUserData cosmeticData = GameContext.profile.getCosmeticUserData(item.cosmetic);
            if (cosmeticData == null) {
                cosmeticData = new CosmeticUserData(item.cosmetic);
                cosmeticData.use_count.set(item.useCount.get());
                GameContext.profile.cosmetics.add(cosmeticData);
            } else {
                cosmeticData.use_count.add(item.useCount.get());
            }
        }

        return imbursable;
    }

}
