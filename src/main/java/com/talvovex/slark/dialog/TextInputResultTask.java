package com.talvovex.slark.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

// Stores the entered text as the dialog result and closes the dialog
class TextInputResultTask implements Runnable {

    final TextInputDialog dialog;
    private final TextField inputField;

    TextInputResultTask(TextInputDialog dialog, TextField inputField) {
        this.dialog = dialog;
        this.inputField = inputField;
    }

    @Override
    public void run() {
        // Reads the field when run, so the text at confirm time is stored, not the text at
        // creation.
        dialog.result = inputField.getText();
        dialog.onBackPressed();
    }
}
