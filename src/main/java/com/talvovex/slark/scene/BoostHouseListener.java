/*
 * Starts a house boost when the boost button is clicked. It spends the level's ticket price up
 * front, saves the profile and sends the boost request. BoostHouseCallback then applies the result
 * or refunds the tickets.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.ingame.UpgradeCalculator;

class BoostHouseListener extends ChangeListener {
    final AdHouseScene owner;
    private final Stack stack;

    BoostHouseListener(AdHouseScene owner, Stack stack) {
        this.owner = owner;
        this.stack = stack;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The price comes from the tower's per-level table at index towerLevel - 1, so tower level
        // 1 reads the first entry.
        int price = UpgradeCalculator.getLevelValueInt(owner.gameModel.tower.getDetails().incLevels,
                owner.towerLevel.get() - 1, "boost_tickets_price");
        // With night mode on, both the affordability check and the ticket spend are skipped.
        if (GameConfig.ENABLE_NIGHT_MODE || ResourceConsumer.tryConsumeGoldGemsTickets(0, 0, price)) {

            if (GameConfig.ENABLE_NIGHT_MODE) {
                UiHelper.showAutoToast("Dev free boost");
            }
            GameContext.profile.increaseSaveCount(100);
            GameContext.profileStorage.save();

            owner.boostButton.setDisabled(true);
            int boostDuration;
            // The duration is the tower's base boost plus the level's increment. For example, a
            // base of 60 and an increment of 30 give 90, and the callback also receives that value
            // for analytics.
            boostDuration = owner.gameModel.tower.getDetails().boostDuration.get()
                    + UpgradeCalculator.getLevelValueInt(owner.gameModel.tower.getDetails().incLevels, owner.towerLevel.get() - 1, "boost_duration");
            HttpClient.boostHouse(owner.houseData.id,
                    boostDuration,
                    new BoostHouseCallback(this, owner.updater, boostDuration, stack, price));
        }
    }
}
