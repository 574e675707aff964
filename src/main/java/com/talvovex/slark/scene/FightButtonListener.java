/*
 * Starts the boss battle when the fight button changes, passing the owning scene's boss id and
 * party id to DeviceSpeed.startBattle and logging the click with the party id.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.helper.DeviceSpeed;

class FightButtonListener extends ChangeListener {
    final BossLevelScene owner;

    FightButtonListener(BossLevelScene owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        DeviceSpeed.startBattle(owner.bossId, owner.bossPartyId);
        AnalyticsEvents.logFightBossClick(owner.bossPartyId);
    }
}
