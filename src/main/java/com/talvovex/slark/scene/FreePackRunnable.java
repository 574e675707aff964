/*
 * When run, puts one free-pack open button into a waiting state: it hides the countdown and any
 * free label, clears the shared freeAvailable flag, disables the button and blanks its text and
 * three stat values. It then queues a server-time request on the owning screen's requestQueue. The
 * callback receives this runnable and the same widgets, user data and pack config, so they can act
 * on the reply and call run again.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talvovex.slark.common.model.GachaRangePackUserData;
import com.talvovex.slark.dynamic.DynamicData.GachaConfig;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.TripleStatButton;

import java.util.concurrent.atomic.AtomicBoolean;

class FreePackRunnable implements Runnable {

    private final CountdownLabel countdown;
    private final Label freeLabel;
    private final AtomicBoolean freeAvailable;
    private final TripleStatButton openButton;
    private final GachaRangePackUserData userData;
    private final GachaConfig.GachaPackConfig pack;
    /**
     * Gives run access to the screen's requestQueue.
     */
    final GachaService service;

    FreePackRunnable(GachaService service, CountdownLabel countdown,
            Label freeLabel, AtomicBoolean freeAvailable,
            TripleStatButton openButton, GachaRangePackUserData userData,
            GachaConfig.GachaPackConfig pack) {
        this.service = service;
        this.countdown = countdown;
        this.freeLabel = freeLabel;
        this.freeAvailable = freeAvailable;
        this.openButton = openButton;
        this.userData = userData;
        this.pack = pack;
    }

    @Override
    public void run() {
        countdown.setVisible(false);
        // freeLabel is null for packs without a daily free-open cap, because the screen creates it
        // only when maxFreeOpenPerDay is above zero.
        if (freeLabel != null) {
            freeLabel.setVisible(false);
        }

        freeAvailable.set(false);
        // Disabled and zeroed here so the button shows no price or action while the server-time
        // reply is pending.
        openButton.setDisabled(true);
        openButton.setText(null);
        openButton.setValues(0, 0, 0);
        // Sent through the screen's requestQueue, which is ticked in update and disposed with the
        // screen.
        HttpClient.requestServerTime(service.requestQueue, new FreeOpenStatusCallback(this, openButton, userData, pack,
                freeLabel, freeAvailable, countdown));
    }
}
