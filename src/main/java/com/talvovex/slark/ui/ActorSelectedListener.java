/*
 * Logs an analytics click for the panel's item whenever the switcher finishes showing the entry
 * that holds the actor this listener was created with.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talvovex.jarvis.s.widgets.ActorSwitcher;
import com.talvovex.slark.common.AnalyticsEvents;

class ActorSelectedListener implements ActorSwitcher.Listener2 {
    final DetailPanel panel;

    private final Actor actor;

    ActorSelectedListener(DetailPanel panel, Actor actor) {
        this.panel = panel;
        this.actor = actor;
    }

    /**
     * Switching needs no action; logging waits until the target entry is fully shown.
     */
    @Override
    public void onSwitching(ActorSwitcher.Entry fromCell,
            ActorSwitcher.Entry toCell) {
    }

    @Override
    public void onShown(ActorSwitcher.Entry toCell) {
        Actor t_actor = toCell.getActor();
        // Compares by identity, so only the exact actor passed at construction triggers the log,
        // and entries holding any other actor are ignored.
        if (t_actor == actor) {
            AnalyticsEvents.logAcademyViewItemHtgetClick(panel.getItemId());
        }
    }
}
