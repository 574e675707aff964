/*
 * Yes-button listener: sets the result to true and closes the dialog only when there is no price
 * or the scaled price is affordable.
 */
package com.talvovex.slark.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.helper.ResourceConsumer;

class ConfirmYesListener extends ChangeListener {
    final ConfirmDialog dialog;

    ConfirmYesListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // If the price cannot be paid nothing happens, and the dialog stays open.
        if (dialog.cost == null || ResourceConsumer.canAffordScaled(dialog.cost, dialog.costScale)) {
            dialog.result = true;
            dialog.close();
        }
    }
}
