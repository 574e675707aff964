/*
 * Reacts to the race tab switcher. When a tab's actor is shown, it puts the matching daily, weekly
 * or monthly race table into the owner's race container and logs the tab click.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talvovex.jarvis.s.widgets.ActorSwitcher;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.http.model.RaceType;

class RaceTabListener implements ActorSwitcher.Listener2 {
    final ArenaLobbyScreen owner;

    private final Actor dailyActor;
    private final Actor weeklyActor;
    private final Actor monthlyActor;

    RaceTabListener(ArenaLobbyScreen owner,
            Actor dailyActor, Actor weeklyActor, Actor monthlyActor) {
        this.owner = owner;
        this.dailyActor = dailyActor;
        this.weeklyActor = weeklyActor;
        this.monthlyActor = monthlyActor;
    }

    /**
     * Nothing happens during the transition; the table swaps only once onShown fires.
     */
    @Override
    public void onSwitching(ActorSwitcher.Entry from, ActorSwitcher.Entry to) {
    }

    @Override
    public void onShown(ActorSwitcher.Entry shown) {
        // Actors are compared by reference; a shown actor that is none of the three changes
        // nothing and logs nothing.
        if (shown.getActor() == dailyActor) {
            // raceTables is indexed by RaceType.index, so it must hold one table per race type at
            // those positions.
            owner.raceContainer.setActor(owner.raceTables[RaceType.Daily.index]);
            AnalyticsEvents.logOnlineDailyClick();
        }
        else if (shown.getActor() == weeklyActor) {
            owner.raceContainer.setActor(owner.raceTables[RaceType.Weekly.index]);
            AnalyticsEvents.logOnlineWeeklyClick();
        }
        else if (shown.getActor() == monthlyActor) {
            owner.raceContainer.setActor(owner.raceTables[RaceType.Monthly.index]);
            AnalyticsEvents.logOnlineMonthlyClick();
        }
    }
}
