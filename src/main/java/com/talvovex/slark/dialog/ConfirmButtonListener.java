/*
 * Change listener for a text-input dialog's confirm button: it hides the on-screen keyboard for
 * the field, then runs the confirm task.
 */
package com.talvovex.slark.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.helper.UiHelper;

class ConfirmButtonListener extends ChangeListener {
    final TextInputDialog dialog;
    private final TextField inputField;
    private final Runnable onConfirm;

    ConfirmButtonListener(TextInputDialog dialog, TextField inputField, Runnable onConfirm) {
        this.dialog = dialog;
        this.inputField = inputField;
        this.onConfirm = onConfirm;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        UiHelper.hideKeyboard(inputField);
        // In TextInputDialog this is the same task given to UiHelper.openKeyboard, so the button
        // and the keyboard action confirm the same way.
        onConfirm.run();
    }
}
