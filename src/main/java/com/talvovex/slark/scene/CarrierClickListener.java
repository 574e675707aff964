/*
 * Lets a tap on a carrier's text label select that carrier: clicking checks the paired toggle
 * button, and the payment scene's ButtonGroup then moves its single selection to it.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CarrierClickListener extends ClickListener {
    final MobileCardPaymentScene scene;


    private final Button carrierButton;

    CarrierClickListener(MobileCardPaymentScene scene, Button carrierButton) {
        this.scene = scene;
        this.carrierButton = carrierButton;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        carrierButton.setChecked(true);
    }
}
