/*
 * Buy handler that the random shop panel calls for each purchase in the guild shop. It charges the
 * price in guild points and grants the item by its type only when the charge succeeds. A reward
 * scene is then pushed.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.AcademyEntry;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.dynamic.DynamicData.Guild;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.ui.RandomShopPanel;

class GuildShopPurchaseListener implements RandomShopPanel.ItemPredicate {
    final GuildShopScene scene;

    GuildShopPurchaseListener(GuildShopScene scene) {
        this.scene = scene;
    }

    @Override
    public boolean accept(CommonData entry, int price) {
        boolean purchased = false;
        // Only the last argument, the guild-point price, is charged; the four zeros leave the
        // other currencies untouched. If the charge fails, nothing is granted and false is
        // returned.
        if (ResourceConsumer.tryConsumeWithGuildPoint(0, 0, 0, 0, price)) {
            if (entry instanceof Equipment) {
                ProfileRewards.addEquipment(entry.lid);
            } else if (entry instanceof CampaignEntry) {
                ProfileRewards.addHero(entry.lid);
            } else if (entry instanceof AttackDefendEntry) {
                ProfileRewards.addUnit(entry.lid);
            } else if (entry instanceof AcademyEntry) {
                // A cosmetic's use count comes from the shop's static cosmetic records, found by
                // the entry's lid.
                Guild.ItemStateRecord record = scene.gameData.cosmeticItems.get(entry.lid);
                ProfileRewards.addCosmetic(entry.lid, record.use_count.get());
            }
            GameContext.sceneManager.push(new RewardEffectScene(entry));
            purchased = true;
        }
        return purchased;
    }
}
