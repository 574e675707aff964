package com.talvovex.jarvis.s.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * percent 0 gives targetAlpha and percent 1 gives the alpha captured in begin(), so the actor ends
 * where it started.
 */
public class FadeAction extends TemporalAction {
    private float targetAlpha;
    private float startAlpha;

    @Override
    protected void begin() {
        startAlpha = actor.getColor().a;
        actor.getColor().a = targetAlpha;
    }

    public void setTargetAlpha(float targetAlpha) {
        this.targetAlpha = targetAlpha;
    }

    @Override
    protected void update(float percent) {
        actor.getColor().a = targetAlpha + (startAlpha - targetAlpha) * percent;
    }
}
