/*
 * Adapts a Runnable to a scene2d ChangeListener, running it on every change event of the attached
 * actor without reading the event or the actor.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class RunnableChangeListener2 extends ChangeListener {
    final BossPartyRankingScene scene;
    private final Runnable runnable;

    RunnableChangeListener2(BossPartyRankingScene scene, Runnable runnable) {
        this.scene = scene;
        this.runnable = runnable;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        runnable.run();
    }
}
