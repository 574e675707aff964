/*
 * Trades a gacha card's requirements for its reward when the buy button changes and
 * ResourceConsumer.canAfford accepts the stack's price. The required hero, units and equipment are
 * taken from the profile, the reward is granted, RewardEffectScene shows the reward detail, and
 * the scene's fillTable rebuilds the same tab so counts and buttons match the new profile.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.GachaCollectionConfig.GachaStackConfig;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceConsumer;

class PurchaseListener extends ChangeListener {

    private final GachaStackConfig item;
    private final CommonData detail;
    private final Table table;
    
    final GachaCollectionScene scene;

    PurchaseListener(GachaCollectionScene scene, GachaStackConfig item, CommonData detail, Table table) {
        this.scene = scene;
        this.item = item;
        this.detail = detail;
        this.table = table;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (ResourceConsumer.canAfford(item.price)) {

            if (item.requireHero != null) {
                // The required hero may be the active hero in profile.hero rather than in the
                // roster; in that case only the active slot is cleared.
                if (item.requireHero.equals(GameContext.profile.hero)) {
                    GameContext.profile.hero = null;
                } else {
                    ProfileRewards.removeHero(item.requireHero);
                }
            }
            if (item.requireUnit != null) {
                // One removal call per required unit, so an amount of 3 calls removeUnit three
                // times and 0 calls it never.
                for (int i = 0, len = item.requireUnitAmount; i < len; i++) {
                    ProfileRewards.removeUnit(item.requireUnit);
                }
            }
            if (item.requireEquipment != null) {
                for (int i = 0, len = item.requireEquipmentAmount; i < len; i++) {
                    ProfileRewards.removeEquipment(item.requireEquipment);
                }
            }

            // Only the first non-null of hero, unit and equipment is granted; a new hero fills the
            // active slot when empty, including a slot just cleared above.
            if (item.hero != null) {
                if (GameContext.profile.hero == null) {
                    GameContext.profile.hero = item.hero;
                } else {
                    ProfileRewards.addHero(item.hero);
                }
            } else if (item.unit != null) {
                ProfileRewards.addUnit(item.unit);
            } else if (item.equipment != null) {
                ProfileRewards.addEquipment(item.equipment);
            }

            GameContext.sceneManager.push(new RewardEffectScene(detail));

            // The table must be one of the scene's tab tables, since fillTable looks up its cache
            // by the table's index.
            scene.fillTable(table);
        }
    }
}
