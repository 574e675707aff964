/*
 * Rebuilds the incoming tab's card grid whenever the button bar switches tabs, while onShown does
 * nothing. The casts rely on each tab actor being a ScrollPane wrapping the Table that
 * GachaCollectionScene.create registered.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.s.widgets.ActorSwitcher;

class TabChangeListener implements ActorSwitcher.Listener2 {
    final GachaCollectionScene scene;
    
    TabChangeListener(GachaCollectionScene scene) {
        this.scene = scene;
    }

    @Override
    public void onShown(ActorSwitcher.Entry entry) {

    }

    @Override
    public void onSwitching(ActorSwitcher.Entry from, ActorSwitcher.Entry to) {
        ScrollPane scrollPane = (ScrollPane) to.getActor();
        Table table = (Table) scrollPane.getWidget();
        scene.fillTable(table);
    }
}
