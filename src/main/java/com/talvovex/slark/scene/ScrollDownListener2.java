/*
 * Scrolls the given ScrollPane 100 pixels further down on each change event. ScrollPane clamps the
 * value, so repeated presses stop at the bottom.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class ScrollDownListener2 extends ChangeListener {
    final CombinationScene scene;
    private final ScrollPane pane;

    ScrollDownListener2(CombinationScene scene, ScrollPane pane) {
        this.scene = scene;
        this.pane = pane;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        pane.setScrollY(pane.getScrollY() + 100);
    }
}
