/*
 * Moves an actor from a set start point back to the position it holds when the action starts, the
 * mirror of MoveCurrentToAction. begin() reads the actor's position as the end point, and a kept
 * axis copies that end into the start so that axis doesn't move. For example, start (0, 0) with
 * keepY on an actor at (30, 40) runs x from 0 to 30 at y 40.
 */
package com.talvovex.jarvis.s.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class MoveFromAction extends TemporalAction {
    private float startX, startY;
    private float endX, endY;
    private boolean keepX = false;
    private boolean keepY = false;

    @Override
    protected void begin() {
        endX = actor.getX();
        endY = actor.getY();
        if (keepX) {
            startX = endX;
        }
        if (keepY) {
            startY = endY;
        }
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public void setKeepX(boolean keepX) {
        this.keepX = keepX;
    }

    public void setKeepY(boolean keepY) {
        this.keepY = keepY;
    }

    @Override
    protected void update(float percent) {
        actor.setPosition(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
    }

}
