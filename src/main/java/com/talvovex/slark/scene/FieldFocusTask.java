/*
 * Runnable that shows the on-screen keyboard for one text field when built with focus set to true,
 * and does nothing when focus is false.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.slark.helper.UiHelper;

class FieldFocusTask implements Runnable {
    final LoginRegisterScene owner;
    private final boolean focus;
    private final TextField field;

    FieldFocusTask(LoginRegisterScene owner, boolean focus, TextField field) {
        this.owner = owner;
        this.focus = focus;
        this.field = field;
    }

    @Override
    public void run() {
        if (focus) UiHelper.showKeyboard(field);
    }
}
