/*
 * One-shot action that applies a stored disabled flag to its actor.
 */
package com.talvovex.jarvis.s.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.utils.Disableable;

public class SetDisabledAction extends Action {

    private boolean disabled;

    @Override
    public boolean act(float delta) {
        if (actor instanceof Disableable) {
            ((Disableable) actor).setDisabled(disabled);
        }
        // Returning true ends the action after one call; an actor that is not Disableable is left
        // unchanged, but the action still completes.
        return true;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

}
