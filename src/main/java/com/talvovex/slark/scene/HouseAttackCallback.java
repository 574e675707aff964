/*
 * Receives the result of choosing units and equipment to attack a house. When a selection was
 * made, it starts a TowerAttackScene against that house and logs the attack to analytics. If ad
 * attack chances remain, one is spent first.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.model.HousesToAttackHttp;

class HouseAttackCallback implements Callback<SelectionState> {
    final HouseClickListener owner;
    private final HousesToAttackHttp.HouseToAttackHttp house;

    HouseAttackCallback(HouseClickListener owner, HousesToAttackHttp.HouseToAttackHttp house) {
        this.owner = owner;
        this.house = house;
    }

    @Override
    public void accept(Object sender, SelectionState selection) {
        // With a null selection nothing is done: no chance is spent and no scene is pushed.
        if (selection != null) {
            // A chance is consumed only when the counter is above zero. The save count rises by
            // 100 and the profile is saved in that case only. With zero chances the attack still
            // proceeds.
            if (owner.owner.adUserData.attackChances.get() > 0) {
                owner.owner.adUserData.attackChances.subtract(1);
                GameContext.profile.increaseSaveCount(100);
                GameContext.profileStorage.save();
            }
            GameContext.sceneManager.push(
                    new TowerAttackScene(owner.owner.houseDef, owner.owner.name, selection.getUnitIds(), selection.getEquipmentIds(), selection.spentFangs, house)
            );
            AnalyticsEvents.logAdAttackOpponent(owner.owner.houseDef.id, selection.spentFangs);
        }
    }
}
