/*
 * Builds preconfigured scene2d actions for fading, moving and disabling actors, alongside the
 * static helpers inherited from Actions. Each builder takes an instance from the libGDX pool for
 * its class, sets its parameters, and returns it for use in sequences or addAction. The overloads
 * without an Interpolation delegate with Interpolation.linear. The move builders choose which axis
 * the actor keeps through keepX and keepY, and the action resolves these against the actor's
 * position only when it starts.
 */
package com.talvovex.jarvis.s.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

public class ActionFactory extends Actions {

    /**
     * Sets the actor's alpha to the given value, then fades back to the alpha it had before.
     */
    public static FadeAction fadeFrom(float fromAlpha, float duration, Interpolation interpolation) {
        // Actions.action takes the instance from the pool for FadeAction, so every parameter the
        // action reads is set here rather than relied on from construction.
        FadeAction action = ActionFactory.action(FadeAction.class);
        action.setFromAlpha(fromAlpha);
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        return action;
    }

    /**
     * Moves the actor from (x, y) to its current position.
     */
    public static MoveFromAction moveFrom(float x, float y, float duration) {
        return moveFrom(x, y, duration, Interpolation.linear);
    }

    /**
     * Moves the actor from (x, y) to its current position.
     */
    public static MoveFromAction moveFrom(float x, float y, float duration, Interpolation interpolation) {
        MoveFromAction action = ActionFactory.action(MoveFromAction.class);
        action.setStartX(x);
        action.setStartY(y);
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        // Both flags are written rather than left at their defaults, because a pooled instance can
        // still carry the values from an earlier use. moveFromX and moveFromY then turn one of
        // them back on.
        action.setKeepX(false);
        action.setKeepY(false);
        return action;
    }

    /**
     * Plain Actions.alpha: fades from the current alpha to a, unlike fadeFrom, which starts at the
     * given alpha and returns.
     */
    public static AlphaAction fadeAlpha(float a, float duration, Interpolation interpolation) {
        return alpha(a, duration, interpolation);
    }

    public static FadeAction fadeFrom(float fromAlpha, float duration) {
        return fadeFrom(fromAlpha, duration, Interpolation.linear);
    }

    public static MoveFromAction moveFromX(float x, float duration, Interpolation interpolation) {
        // The 0 passed for y is never used: with keepY set, begin() replaces startY with the
        // actor's y. So moveFromX(-100, 1f) on an actor at (50, 80) slides x from -100 to 50 while
        // y stays at 80.
        MoveFromAction action = moveFrom(x, 0, duration, interpolation);
        action.setKeepY(true);
        return action;
    }

    public static AlphaAction fadeAlpha(float a, float duration) {
        return fadeAlpha(a, duration, Interpolation.linear);
    }

    public static MoveFromAction moveFromY(float y, float duration, Interpolation interpolation) {
        MoveFromAction action = moveFrom(0, y, duration, interpolation);
        action.setKeepX(true);
        return action;
    }

    public static MoveFromAction moveFromX(float x, float duration) {
        return moveFromX(x, duration, Interpolation.linear);
    }

    public static MoveCurrentToAction moveToX(float x, float duration, Interpolation interpolation) {
        MoveCurrentToAction action = ActionFactory.action(MoveCurrentToAction.class);
        action.setEndX(x);
        action.setKeepX(false);
        // endY is never set here; keepY makes begin() copy the actor's current y into it, so only
        // x changes.
        action.setKeepY(true);
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        return action;
    }

    public static MoveFromAction moveFromY(float y, float duration) {
        return moveFromY(y, duration, Interpolation.linear);
    }

    public static MoveCurrentToAction moveToY(float y, float duration, Interpolation interpolation) {
        MoveCurrentToAction action = ActionFactory.action(MoveCurrentToAction.class);
        action.setEndY(y);
        action.setKeepX(true);
        action.setKeepY(false);
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        return action;
    }

    public static MoveCurrentToAction moveToY(float y, float duration) {
        return moveToY(y, duration, Interpolation.linear);
    }

    /**
     * Gives the same action as moveToY(y, duration).
     */
    public static MoveCurrentToAction moveToY2(float y, float duration) {
        return moveToY(y, duration, Interpolation.linear);
    }

    /**
     * The returned action completes on its first act call.
     */
    public static SetDisabledAction disabled(boolean disabled) {
        SetDisabledAction action = ActionFactory.action(SetDisabledAction.class);
        action.setDisabled(disabled);
        return action;
    }
}
