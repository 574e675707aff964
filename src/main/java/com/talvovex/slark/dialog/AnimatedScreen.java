/*
 * Adds a focus navigator to a stage screen. The navigator is made in create() after the stage
 * exists, handed to GameFlow when the screen shows, hides or starts exiting, and disposed after
 * the stage.
 */
package com.talvovex.slark.dialog;

import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.slark.helper.GameFlow;

public abstract class AnimatedScreen extends StageScreen {

    public FocusNavigator focusNavigator;

    @Override
    public float getExitDelay() {
        GameFlow.dismissDialog(this, focusNavigator);
        // Zero means the exit is not delayed.
        return 0;
    }

    @Override
    public void create() {
        super.create();
        focusNavigator = GameFlow.createFocusNavigator();
    }

    @Override
    public void dispose() {
        super.dispose();
        focusNavigator.dispose();
    }

    @Override
    public void onShow() {
        GameFlow.resumeDialog(this, focusNavigator);
    }

    @Override
    public void onHide() {
        GameFlow.dismissDialog(this, focusNavigator);
    }

}
