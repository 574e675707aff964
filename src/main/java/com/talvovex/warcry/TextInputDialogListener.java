package com.talvovex.warcry;

import android.content.DialogInterface;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

/**
 * Takes the button pressed in the text input dialog and passes the text, or the cancel, to the
 * game's listener on the render thread.
 */
class TextInputDialogListener implements DialogInterface.OnClickListener,
        DialogInterface.OnCancelListener, Runnable {
    final TextInputDialogRunnable owner;
    private final EditText input;
    private final Input.TextInputListener listener;
    private String text;

    TextInputDialogListener(TextInputDialogRunnable owner, EditText input,
            Input.TextInputListener listener) {
        this.owner = owner;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        text = which == DialogInterface.BUTTON_POSITIVE ? input.getText().toString() : null;
        Gdx.app.postRunnable(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        text = null;
        Gdx.app.postRunnable(this);
    }

    @Override
    public void run() {
        if (text != null) {
            listener.input(text);
        } else {
            listener.canceled();
        }
    }
}
