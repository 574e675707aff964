/*
 * No-button listener: sets the confirm dialog's result to false and closes it, with no price
 * check.
 */
package com.talvovex.slark.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class ConfirmNoListener extends ChangeListener {
    final ConfirmDialog dialog;

    ConfirmNoListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        dialog.result = false;
        dialog.close();
    }
}
