/*
 * Reacts to a press of a gacha open button. It disables the button, then asks the server for the
 * current time through the service's requestQueue. It passes a GachaOpenCallback that carries the
 * same pack, range config, user data, free flag and UI callback. That callback re-enables the
 * button on both reply and timeout, so the button stays disabled while the request is pending.
 * This keeps a second press from starting another open before the first one is decided.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.model.GachaRangePackUserData;
import com.talvovex.slark.dynamic.DynamicData.GachaConfig.GachaPackConfig;
import com.talvovex.slark.dynamic.DynamicData.GachaConfig.GachaRangeConfig;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.ui.TripleStatButton;

import java.util.concurrent.atomic.AtomicBoolean;

class GachaOpenClickListener extends ChangeListener {

    final GachaService service;
    private final TripleStatButton button;
    private final GachaPackConfig pack;
    private final GachaRangeConfig info;
    private final GachaRangePackUserData userData;
    private final AtomicBoolean freeAvailable;
    private final Runnable callback;

    GachaOpenClickListener(GachaService service, TripleStatButton button, GachaPackConfig pack, GachaRangeConfig info, GachaRangePackUserData userData, AtomicBoolean freeAvailable, Runnable callback) {
        this.service = service;
        this.button = button;
        this.pack = pack;
        this.info = info;
        this.userData = userData;
        this.freeAvailable = freeAvailable;
        this.callback = callback;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Disable button to prevent over-click
        button.setDisabled(true);
        // Request server time
        HttpClient.requestServerTime(service.requestQueue, new GachaOpenCallback(this, button, pack, info, userData, freeAvailable, callback));
    }
}
