/*
 * Builds the attack shop screen for ad hire. fromUserData joins the shared attack shop settings
 * from GameContext.dynamicResources with the region's AdHouseUserData and hands them to the
 * AttackShopScreen constructor, which gets the ad_hire translations as title and description.
 * create lays out the parent screen, then adds a centered title.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.crypto.EncryptedLong;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.AdHouseUserData;
import com.talvovex.slark.dynamic.DynamicData;

import java.util.ArrayList;

public class AdHireScene extends AttackShopScreen {

    /**
     * Private, so fromUserData is the only way to build one; every argument goes unchanged to the
     * parent constructor.
     */
    private AdHireScene(
            int maxSlots,
            int amount,
            float priceRatio,
            String[] entityIds,
            String[] shopEntities,
            String[] shopToolEntities,
            SimpleEncryptedInteger autoRefreshInterval,
            SimpleEncryptedInteger[] refreshGemsPrices,
            ArrayList<String> unitPool,
            ArrayList<String> attackShopUnits,
            ArrayList<String> attackShopEquipments,
            EncryptedLong lastAutoRefreshTime
    ) {
        super(GameContext.translations.ad_hire, GameContext.translations.ad_hire_description, maxSlots, amount,
                priceRatio, entityIds, shopEntities, shopToolEntities, autoRefreshInterval,
                refreshGemsPrices, unitPool, attackShopUnits, attackShopEquipments, lastAutoRefreshTime);
    }

    public static AdHireScene fromUserData(DynamicData.AttackDefendData.AttackRegion region) {
        AdHireScene scene;
        {
            DynamicData.AttackDefendData.AttackShop attackShop = GameContext.dynamicResources.attackDefend.attackShop;
            // Saved shop units, equipments and last auto-refresh time are looked up by region id,
            // so each region keeps its own stock.
            AdHouseUserData adHouseUserData = GameContext.profile.getAdHouseUserData(region.id);
            String[] names = null;
            // Passes null for both the entity id array and the unit pool; slots, amount, price
            // ratio, item lists and refresh settings come from the shared shop config.
            scene = new AdHireScene(attackShop.maxSlots, attackShop.amount, attackShop.priceRatio, names,
                    attackShop.units, attackShop.equipments, attackShop.autoRefreshInterval,
                    attackShop.refreshGemsPrices,
                    null, adHouseUserData.attackShopUnits, adHouseUserData.attackShopEquipments,
                    adHouseUserData.lastAttackShopAutoRefreshTime);
        }
        return scene;
    }

    @Override
    public void create() {
        super.create();
        showCenteredTitle(GameContext.translations.ad_hire, 0, 30);
    }

    @Override
    protected String getScreenName() {
        // The parent uses this name for the screen.
        return "AD_ATTACK_SHOP_SCENE";
    }
}
