/*
 * Receives the platform text input result for a TextFieldKeyboard and applies it to the field. It
 * ignores results that arrive after the field has left the stage.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

class TextInputCallback implements Input.TextInputListener {
    final TextFieldKeyboard outer;
    private final TextField messageField;
    private final Runnable onDone;

    TextInputCallback(TextFieldKeyboard outer, TextField messageField, Runnable onDone) {
        this.outer = outer;
        this.messageField = messageField;
        this.onDone = onDone;
    }

    @Override
    public void input(String text) {
        // The dialog can return after the field's screen was closed; a field with no stage is left
        // untouched.
        if (messageField.getStage() == null) {
            return;
        }

        messageField.setText(text);
        // Clears the stage keyboard focus before onDone runs.
        UiHelper.hideKeyboard(messageField);
        if (onDone != null) onDone.run();
    }

    @Override
    public void canceled() {
        if (messageField.getStage() == null) {
            return;
        }

        // Cancelling clears the field instead of keeping its previous text.
        messageField.setText("");
    }
}
