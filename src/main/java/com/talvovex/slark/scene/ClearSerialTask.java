/*
 * Runs as the PIN field's keyboard action and moves input on by showing the keyboard for the
 * serial field; the field's text is left unchanged.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.slark.helper.UiHelper;

class ClearSerialTask implements Runnable {
    final MobileCardPaymentScene scene;


    private final TextField serialField;

    ClearSerialTask(MobileCardPaymentScene scene, TextField serialField) {
        this.scene = scene;
        this.serialField = serialField;
    }

    @Override
    public void run() {
        UiHelper.showKeyboard(serialField);
    }
}
