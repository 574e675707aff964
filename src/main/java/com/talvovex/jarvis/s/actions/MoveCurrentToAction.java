/*
 * Moves an actor from wherever it stands when the action starts to a set end point, with keepX or
 * keepY pinning an axis to that starting value. begin() captures the start and resolves the pins,
 * and update() interpolates between start and end by the eased percent that TemporalAction
 * supplies.
 */
package com.talvovex.jarvis.s.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class MoveCurrentToAction extends TemporalAction {
    private float startX, startY;
    private float endX, endY;
    private boolean keepX = false;
    private boolean keepY = false;

    @Override
    protected void begin() {
        startX = actor.getX();
        startY = actor.getY();
        if (keepX) {
            endX = startX;
        }
        if (keepY) {
            endY = startY;
        }
    }

    public void setEndX(float endX) {
        this.endX = endX;
    }

    public void setKeepX(boolean keepX) {
        this.keepX = keepX;
    }

    public void setEndY(float endY) {
        this.endY = endY;
    }

    public void setKeepY(boolean keepY) {
        this.keepY = keepY;
    }

    @Override
    protected void update(float percent) {
        actor.setPosition(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
    }
}
