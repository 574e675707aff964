/*
 * On each change event, advances the switcher and puts the name returned by getNextName on the
 * panel's howToGetButton.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.s.widgets.ActorSwitcher;

class LabelRefreshListener extends ChangeListener {
    final DetailPanel panel;

    private final ActorSwitcher switcher;

    LabelRefreshListener(DetailPanel panel, ActorSwitcher switcher) {
        this.panel = panel;
        this.switcher = switcher;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Selects first, so the label reflects the switcher's new position rather than the old
        // one.
        switcher.selectNext();
        panel.howToGetButton.setText(switcher.getNextName());
    }
}
