/*
 * Handles the answer from the online-battle quit dialog. Confirming goes to the arena lobby; each
 * answer logs its own analytics event.
 */
package com.talvovex.slark.ingame;

import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.scene.ArenaLobbyScreen;

class OnlineQuitConfirmListener implements Callback<Boolean> {

    final OnlineBattleScreen screen;

    OnlineQuitConfirmListener(OnlineBattleScreen screen) {
        this.screen = screen;
    }

    @Override
    public void accept(Object state, Boolean accepted) {
        if (accepted) {
        	// The lobby screen is built with true.
        	GameContext.sceneManager.goTo(
    			new ArenaLobbyScreen(true));
        	AnalyticsEvents.logServerBossPauseQuitClick();
        } else {
        	AnalyticsEvents.logServerBossPauseBackClick();
        }
    }
}
