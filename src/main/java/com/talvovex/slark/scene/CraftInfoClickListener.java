/*
 * On a change event it disables the spinner button and requests the server time. The time
 * listener, spinner, button and countdown are passed to CraftCountdownCallback, which decides from
 * the reply whether the craft has finished and sets the widgets' next state. This listener keeps
 * no state beyond these references.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.TripleStatButton;

class CraftInfoClickListener extends ChangeListener {

    final CraftingScene window;
    private final TripleStatButton spinner;
    private final CraftingScene.TimeListener timeListener;
    private final Button button;
    private final CountdownLabel countdown;

    CraftInfoClickListener(CraftingScene window, TripleStatButton silverEnergyButton,
            CraftingScene.TimeListener callbackImpl, Button needMoreEnergy,
            CountdownLabel energyCountdown) {
        this.window = window;
        this.spinner = silverEnergyButton;
        this.timeListener = callbackImpl;
        this.button = needMoreEnergy;
        this.countdown = energyCountdown;
    }

    @Override
    public void changed(
            com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent event,
            Actor actor ) {
        UiHelper.disableButton(spinner);
        // Passing this listener lets the callback reach the scene's duration, bonus rate and start
        // time.
        HttpClient.requestServerTime(window.requestQueue, new CraftCountdownCallback(this, timeListener, spinner, button, countdown));
    }

}
