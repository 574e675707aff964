/*
 * OK-button listener that handles a click exactly like Back, so both paths run the same close
 * callback and the same back handling.
 */
package com.talvovex.slark.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class MessageDialogOkListener extends ChangeListener {
    final MessageDialog dialog;

    MessageDialogOkListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Pressing OK runs the dialog's close callback through onBackPressed().
        dialog.onBackPressed();
    }
}
