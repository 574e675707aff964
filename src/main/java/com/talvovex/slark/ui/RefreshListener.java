/*
 * Forwards every change event on its actor to the panel's onUpgradeClicked.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class RefreshListener extends ChangeListener {
    final DetailPanel panel;

    RefreshListener(DetailPanel panel) {
        this.panel = panel;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        panel.onUpgradeClicked();
    }
}
