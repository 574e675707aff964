/*
 * Connects an ActorSwitcher to a combination scene: on switching it shows the new entry's table as
 * the panel, and once the entry is shown it logs the tab name.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.s.widgets.ActorSwitcher;
import com.talvovex.slark.common.AnalyticsEvents;

class ScrollPaneListener implements ActorSwitcher.Listener2 {
    final CombinationScene owner;

    ScrollPaneListener(CombinationScene combinationScene) {
        this.owner = combinationScene;
    }

    @Override
    public void onSwitching(ActorSwitcher.Entry oldEntry, ActorSwitcher.Entry newEntry) {
        // Each entry's actor must be a ScrollPane wrapping a Table, or the casts throw
        // ClassCastException.
        Table newTable = (Table) ((ScrollPane) newEntry.getActor()).getWidget();
        owner.showPanel(newTable);
    }

    @Override
    public void onShown(ActorSwitcher.Entry shownActor) {
        AnalyticsEvents.logAcademyTabClick(shownActor.name);
    }
}
