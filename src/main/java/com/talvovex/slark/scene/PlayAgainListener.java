/*
 * Restarts the paused campaign level when Play again is clicked, charging the replay cost first.
 * The cost is read again from battleData at click time and set to zero when guides are enabled. If
 * the charge fails, nothing starts and nothing is logged.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.helper.ResourceConsumer;

class PlayAgainListener extends ChangeListener {

    final CampaignBattlePauseScene scene;

    PlayAgainListener(CampaignBattlePauseScene scene) {
        this.scene = scene;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {

        int cost = scene.battleData.adPointEachFight.get();

        if (GameConfig.ENABLE_GUIDES)
            cost = 0;

        if (cost > 0) {
            // The cost goes in the fourth argument, with the first three at zero; only a
            // successful charge starts the battle.
            if (ResourceConsumer.tryConsumeBasic(0, 0, 0, cost)) {
                DeviceSpeed.startQuickBattle(scene.level);
                AnalyticsEvents.logPausePlayAgainCampaign();
            } else {
                return;
            }
        } else {
            DeviceSpeed.startQuickBattle(scene.level);
            AnalyticsEvents.logPausePlayAgainCampaign();
        }
    }
    
}
