/*
 * Moves a scroll pane's vertical position by 100 units each time the watched actor fires a change
 * event.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class ScrollDownListener extends ChangeListener {
    final CombinationScene owner;
    private final ScrollPane scrollPane;

    ScrollDownListener(CombinationScene owner, ScrollPane scrollPane) {
        this.owner = owner;
        this.scrollPane = scrollPane;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // scene2d's ScrollPane counts scrollY from the top and clamps it at 0, so subtracting 100
        // moves the view toward the top; from 60 it lands at 0.
        scrollPane.setScrollY(scrollPane.getScrollY() - 100f);
    }
}
