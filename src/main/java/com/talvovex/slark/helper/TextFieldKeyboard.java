/*
 * Onscreen keyboard for a TextField that replaces the inline keyboard with the platform's text
 * input dialog. The dialog is prefilled with the field's current text and hint. Its result goes to
 * a TextInputCallback, which writes the text back and runs onDone.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.slark.common.GameContext;

class TextFieldKeyboard implements TextField.OnscreenKeyboard {
    private final TextField messageField;
    private final String title;
    private final boolean passwordMode;
    private final Runnable onDone;

    TextFieldKeyboard(TextField messageField, String title, boolean passwordMode, Runnable onDone) {
        this.messageField = messageField;
        this.title = title;
        this.passwordMode = passwordMode;
        this.onDone = onDone;
    }

    @Override
    public void show(boolean visible) {
        // Hiding is a no-op: show(false), as called from UiHelper.hideKeyboard, leaves any open
        // platform dialog alone.
        if (visible) {
            GameContext.platform.showTextInput(
                    messageField.getText(),
                    messageField.getMessageText(),
                    title,
                    new TextInputCallback(this, messageField, onDone),
                    passwordMode);
        }
    }
}
