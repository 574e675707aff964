/*
 * Handles a press on a priced shop button. Based on the owner table's category, it works out the
 * price, checks or takes payment, grants the item to the profile, and refreshes the grid so a
 * bought hero or unit drops out. Heroes and units also get a reward scene and analytics events.
 * Nothing happens for the Cash category or when payment fails.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.scene.RewardEffectScene;

class UnlockListener extends ChangeListener {
    private final CommonData item;
    final ItemGridTable owner;

    UnlockListener(ItemGridTable owner, CommonData s) {
        this.owner = owner;
        item = s;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        int gold, gems;
        float discount;

        // The table's current category decides which cast is made. build attaches this listener
        // only to items of that category.
        switch (owner.category) {
        case Hero:
            final CampaignEntry hero = (CampaignEntry) item;
            DynamicData.HeroStats heroStats = hero.getStats();

            // Uses the same discount formula as build, so the charged amount matches the shown
            // one. A discount of 0 keeps the full price.
            discount = owner.discountByItem.get(hero.lid);
            if (discount != 0) {
                gold = MathUtils.round(heroStats.price.gold.get() * (1 - discount / 100));
                gems = MathUtils.round(heroStats.price.gems.get() * (1 - discount / 100));
            } else {
                gold = heroStats.price.gold.get();
                gems = heroStats.price.gems.get();
            }

            AnalyticsEvents.logShopBuyHeroClick(hero.lid);

            // The Price shown on the hero's buy button.
            if (ResourceConsumer.tryConsumeGoldGems(gold, gems)) {
                ProfileRewards.addHero(hero.lid);
                // Refreshing rebuilds the grid, which removes the button that fired this event
                // along with the newly owned hero.
                owner.refresh();

                GameContext.sceneManager.push(new RewardEffectScene(hero));

                AnalyticsEvents.logShopBuyHeroOkClick(hero.lid);

                // The achievement is requested only when the platform's games service is enabled.
                if (GameContext.platform.playGamesEnabled) {
                    GameContext.platform.getSocialService()
                            .unlockAchievement(GameContext.platform.linkH);
                }
            }

            break;
        case Unit:
            final AttackDefendEntry unit = (AttackDefendEntry) item;

            AnalyticsEvents.logShopBuyUnitClick(unit.lid);

            // Units use the undiscounted price, chosen the same way as the unit's button in build.
            if (ResourceConsumer.canAfford(unit.portableSkill ? unit.getPortableSkillDetails().price
                    : unit.getUnitDetails().price)) {
                ProfileRewards.addUnit(unit.lid);
                owner.refresh();

                GameContext.sceneManager.push(new RewardEffectScene(unit));

                AnalyticsEvents.logShopBuyUnitOkClick(unit.lid);
            }
            break;
        case Equip:
            final Equipment equip = (Equipment) item;
            // Equipment gets no reward scene or analytics event. Owned equipment is not filtered
            // out, so it stays listed after refresh.
            if (ResourceConsumer.canAfford(equip.getDetails().price)) {
                ProfileRewards.addEquipment(equip.lid);
                owner.refresh();
            }
            break;
        }
    }
}
