/*
 * Starts a card charge when the charge button fires a change event, first hiding the on-screen
 * keyboards of both card fields and then running the supplied task.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.helper.UiHelper;

class ChargeButtonListener extends ChangeListener {
    final MobileCardPaymentScene scene;


    private final TextField pinField;
    private final TextField serialField;
    private final Runnable onSuccess;

    ChargeButtonListener(MobileCardPaymentScene scene, TextField pinField, TextField serialField, Runnable onSuccess) {
        this.scene = scene;
        this.pinField = pinField;
        this.serialField = serialField;
        this.onSuccess = onSuccess;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        UiHelper.hideKeyboards(pinField, serialField);
        // This runs on every change event; no check of the PIN or serial text happens here, so
        // empty fields are sent as they are.
        onSuccess.run();
    }
}
