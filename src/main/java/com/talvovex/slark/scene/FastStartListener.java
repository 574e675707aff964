/*
 * Starts quick matchmaking. It blocks the button, hides the floating button, sends the player info
 * and FastNCmd(100), switches the matchmaking stack to the "MM_Wait" view and logs the click.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.network.model.FastNCmd;

class FastStartListener extends ChangeListener {
    final ArenaLobbyScreen owner;

    private final Button button;

    FastStartListener(ArenaLobbyScreen owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        UiHelper.disableButtonFor(button, 5);
        GameContext.gameStage.buttonFloater.hideCurrentButton();
        // FastNCmd(106) goes out first only when cancelFreeBattleWait returns false; the 100
        // command below is sent in both cases.
        if (!owner.cancelFreeBattleWait()) {
            GameContext.network.sendTCP(new FastNCmd(106));
        }
        DeviceSpeed.sendPlayerInfo();
        GameContext.network.sendTCP(new FastNCmd(100));
        owner.matchMakingStack.select("MM_Wait");

        AnalyticsEvents.logOnlineFindMatchClick();
    }
}
