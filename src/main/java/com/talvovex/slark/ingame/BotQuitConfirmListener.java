/*
 * Handles the answer from the bot-battle quit dialog. On confirm with a live connection it sends a
 * TCP command: an end-of-bot-battle command with the bot's side and rating once they are assigned,
 * otherwise a FastNCmd. Without a connection it goes straight back to the home screen.
 */
package com.talvovex.slark.ingame;

import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.network.model.EndBotBattleNCmd;
import com.talvovex.slark.network.model.FastNCmd;
import com.talvovex.slark.scene.HomeScreen;

class BotQuitConfirmListener implements Callback<Boolean> {

    final BotBattleScreen screen;

    BotQuitConfirmListener(BotBattleScreen screen) {
        this.screen = screen;
    }

    @Override
    public void accept(Object state, Boolean accepted) {
        if (accepted) {
            if (GameContext.network.isConnected()) {

                // Send battle result to server
            	if (screen.botAssigned) {
            		// The false argument is passed along with the bot's side and rating from
            		// setBotInfo.
            		GameContext.network.sendTCP(new EndBotBattleNCmd(
            				screen.botSide, false, screen.botRating));
            	} else {
            		GameContext.network.sendTCP(new FastNCmd(7));
            	}

            } else {

                // Back to home screen
            	GameContext.sceneManager.goTo(
        			new HomeScreen());

            }
        	// The quit event is logged on both the connected and the offline path; declining logs
        	// a separate back event.
        	AnalyticsEvents.logOnlineBattlePauseQuitClick();
        } else {
        	AnalyticsEvents.logOnlineBattlePauseBackClick();
        }
    }
}
