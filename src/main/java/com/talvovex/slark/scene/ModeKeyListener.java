package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talvovex.jarvis.s.widgets.ActorSwitcher;
import com.talvovex.slark.common.AnalyticsEvents;

/**
 * Logs which mode tab of the arena lobby was shown: matchmaking or free battle. The server boss
 * tab logs nothing here.
 */
class ModeKeyListener implements ActorSwitcher.Listener2 {
    final ArenaLobbyScreen owner;

    private final Actor matchMakingPanel;
    private final Actor freeBattlePanel;

    ModeKeyListener(ArenaLobbyScreen owner, Actor matchMakingPanel, Actor freeBattlePanel) {
        this.owner = owner;
        this.matchMakingPanel = matchMakingPanel;
        this.freeBattlePanel = freeBattlePanel;
    }

    @Override
    public void onSwitching(ActorSwitcher.Entry from, ActorSwitcher.Entry to) {
    }

    @Override
    public void onShown(ActorSwitcher.Entry shown) {
        // Tabs are matched by actor identity, as in RaceTabListener.
        if (shown.getActor() == matchMakingPanel) {
            AnalyticsEvents.logOnlineMatchmakingClick();
        } else if (shown.getActor() == freeBattlePanel) {
            AnalyticsEvents.logOnlineFreeBattleClick();
        }
    }
}
