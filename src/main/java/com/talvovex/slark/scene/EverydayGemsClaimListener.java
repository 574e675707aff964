/*
 * Starts an everyday-gems claim when the claim button changes: it disables the button and asks the
 * server for the time, and an EverydayGemsClaimCallback does the crediting.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.ServerTimeCallback;

class EverydayGemsClaimListener extends ChangeListener {
    final FreeGemsScene host;
    private final TextButton claimButton;
    private final SimpleEncryptedInteger[] gemCounts;
    private final ServerTimeCallback callback;

    EverydayGemsClaimListener(FreeGemsScene host, TextButton claimButton, SimpleEncryptedInteger[] gemCounts, ServerTimeCallback callback) {
        this.host = host;
        this.claimButton = claimButton;
        this.gemCounts = gemCounts;
        this.callback = callback;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Disabling first blocks repeated taps while the time request is pending; the display
        // callback sets the button state again afterwards.
        this.claimButton.setDisabled(true);
        HttpClient.fetchServerTime(this.host.loadTaskQueue, new EverydayGemsClaimCallback(this, this.gemCounts, this.callback));
    }
}
