package com.talvovex.slark.dialog;

import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.slark.helper.GameFlow;

public abstract class AnimatedScreen extends StageScreen {

    public FocusNavigator animator;

    @Override
    public float getExitDelay() {
        GameFlow.dismissDialog(this, animator);
        return 0;
    }

    @Override
    public void create() {
        super.create();
        // Created after super.create(), so the stage already exists.
        animator = GameFlow.createFocusNavigator();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Freed after the stage; dispose must follow create, or this field is still null.
        animator.dispose();
    }

    @Override
    public void onShow() {
        GameFlow.resumeDialog(this, animator);
    }

    @Override
    public void onHide() {
        GameFlow.dismissDialog(this, animator);
    }

}
