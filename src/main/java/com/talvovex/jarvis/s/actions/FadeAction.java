package com.talvovex.jarvis.s.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * percent 0 gives fromAlpha and percent 1 gives the alpha captured in begin(), so the actor ends
 * where it started.
 */
public class FadeAction extends TemporalAction {
    private float fromAlpha;
    private float originalAlpha;

    @Override
    protected void begin() {
        originalAlpha = actor.getColor().a;
        actor.getColor().a = fromAlpha;
    }

    public void setFromAlpha(float fromAlpha) {
        this.fromAlpha = fromAlpha;
    }

    @Override
    protected void update(float percent) {
        actor.getColor().a = fromAlpha + (originalAlpha - fromAlpha) * percent;
    }
}
