/*
 * Focus listener that has the carousel focus the given actor, with a duration that grows by 0.2 s
 * per step of the listener's index.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talvovex.jarvis.focus.FocusListener;

class StaggeredShowAction extends FocusListener {

    final CampaignMapScene owner;

    private final int index;

    StaggeredShowAction(CampaignMapScene owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onFocus(FocusEvent focusEvent, Actor focusedActor) {
        // Index 0 slides into focus over 0.2 s, index 2 over 0.6 s.
        owner.carousel.focusActor(focusedActor, (index + 1) * 0.2f);
    }

}
