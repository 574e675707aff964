/*
 * Receives the entered gift code and runs a version check tagged claim_giftcode, passing the code
 * to GiftCodeResultCallback, which redeems it only if the check allows.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.http.HttpClient;

class GiftCodeDialogCallback implements Callback<String> {
    final GiftCodeDialogRunnable parent;

    GiftCodeDialogCallback(GiftCodeDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Object source, String result) {
        HttpClient.checkVersion("claim_giftcode", this.parent.host.loadTaskQueue, new GiftCodeResultCallback(this, result));
    }
}
