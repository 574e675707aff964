/*
 * Moves the news scene one item forward on a change event; showNews clamps the index, so at the
 * last item the same item is shown again.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class NextNewsListener extends ChangeListener {
    final NewsScene scene;


    NextNewsListener(NewsScene scene) {
        this.scene = scene;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        scene.showNews(scene.currentIndex + 1);
    }
}
