/*
 * Sends the entered card details for charging, and is the one runnable shared by the charge button
 * and the serial field's keyboard action. It disables the charge button and shows a wait toast. It
 * then reads the pin, serial and selected carrier and passes them to the payment request, together
 * with a ChargeResponseListener that handles the reply.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;

class ChargeTask implements Runnable {
    final MobileCardPaymentScene scene;


    private final TextButton chargeButton;
    private final TextField pinField;
    private final TextField serialField;
    private final ButtonGroup carrierGroup;

    ChargeTask(MobileCardPaymentScene scene, TextButton chargeButton, TextField pinField, TextField serialField, ButtonGroup carrierGroup) {
        this.scene = scene;
        this.chargeButton = chargeButton;
        this.pinField = pinField;
        this.serialField = serialField;
        this.carrierGroup = carrierGroup;
    }

    @Override
    public void run() {
        UiHelper.disableButton(chargeButton);

        UiHelper.showAutoToast(GameContext.translations.please_wait_while);
        String rawPin = pinField.getText();
        String rawSerial = serialField.getText();
        // Requires a carrier to be checked, since getChecked returns null when none is; the value
        // is the upper-cased name stored on the button.
        String carrier = (String) carrierGroup.getChecked().getUserObject();

        // The same raw strings go to the listener, so the later report repeats exactly what was
        // sent; useSandbox comes from the scene.
        HttpClient.payWithMobileCard( //
                scene.useSandbox, //
                rawPin, //
                rawSerial, //
                carrier, //
                new ChargeResponseListener(this, //
                        GameContext.taskExecutor, //
                        rawPin, //
                        rawSerial, //
                        carrier, //
                        pinField, //
                        serialField));
    }
}
