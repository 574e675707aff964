/*
 * Upgrades the ad house tower on click when the current level's price exists and is affordable. It
 * raises the stored tower level, asks the scene for next-level details with that price, saves and
 * syncs the profile, and plays a spark effect and sound.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.http.HttpClient;

class TowerUpgradeListener extends ChangeListener {
    final AdHouseScene owner;
    private final Stack stack;

    TowerUpgradeListener(AdHouseScene owner, Stack stack) {
        this.owner = owner;
        this.stack = stack;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Index towerLevel - 1 reads the current level's price. A null price, like an unaffordable
        // one, makes the click do nothing.
        DynamicData.Price price = ArrayHelper.getBoostPrice(owner.gameModel.tower, owner.towerLevel.get() - 1);
        if (price != null && ResourceConsumer.canAfford(price)) {
            owner.adHouseUserData.towerLevel.add(1);
            owner.towerUpgradeButton.setDisabled(true);
            // With towerLevel 3, the price comes from index 2 and details are requested for level
            // 4.
            owner.requestHouseDetails(owner.towerLevel.get() + 1, owner.selectedHeroId, price);

            GameContext.profileStorage.save();
            HttpClient.syncProfile(true);

            stack.add(new ParticleEffectActor(GameContext.uiTheme.sparkPool.obtain()));
            GameContext.uiTheme.upgradeSound.play();
        }
    }
}
