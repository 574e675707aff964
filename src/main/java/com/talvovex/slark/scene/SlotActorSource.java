/*
 * Lets the upgrade tutorial find its target lazily: each call returns the actor at index 1 of the
 * screen's skill list.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talvovex.slark.common.TutorialStep;

class SlotActorSource implements TutorialStep.ActorSource {
    final HeroUpgradeScreen screen;

    SlotActorSource(HeroUpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    public Actor getActor() {
        return screen.skillList.getActorAt(1);
    }
}
