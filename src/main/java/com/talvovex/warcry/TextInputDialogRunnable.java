/*
 * Builds and shows an alert dialog with one single-line field, prefilled with defaultValue and
 * limited to digits when numeric is set. One listener serves the OK button, the Cancel button and
 * a cancelled dialog, so every way out reaches the game's listener.
 */
package com.talvovex.warcry;

import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import com.badlogic.gdx.Input;

/**
 * Shows the text input dialog on the UI thread. The answer goes to the listener on the render
 * thread.
 */
class TextInputDialogRunnable implements Runnable {
    final AndroidPlatform owner;
    private final String message;
    private final String title;
    private final boolean numeric;
    private final String defaultValue;
    private final Input.TextInputListener listener;

    TextInputDialogRunnable(AndroidPlatform owner, String message, String title, boolean numeric,
            String defaultValue, Input.TextInputListener listener) {
        this.owner = owner;
        this.message = message;
        this.title = title;
        this.numeric = numeric;
        this.defaultValue = defaultValue;
        this.listener = listener;
    }

    @Override
    public void run() {
        // A new field is made on each run, so each dialog has its own text. The listener keeps the
        // field and reads it only when a button is pressed.
        EditText input = new EditText(owner.activity);
        input.setInputType(numeric ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        input.setText(defaultValue);
        input.setSingleLine();
        // The same object handles both buttons and the cancel, and it tells the buttons apart by
        // their id.
        TextInputDialogListener answer = new TextInputDialogListener(this, input, listener);
        new AlertDialog.Builder(owner.activity)
                .setTitle(title)
                .setMessage(message)
                .setView(input)
                .setPositiveButton(android.R.string.ok, answer)
                .setNegativeButton(android.R.string.cancel, answer)
                .setOnCancelListener(answer)
                .show();
    }
}
