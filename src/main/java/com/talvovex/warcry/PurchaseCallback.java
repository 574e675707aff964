/*
 * Receives purchase results from the overlay host. Each result is moved onto the libGDX render
 * thread with Gdx.app.postRunnable, and there PurchaseSuccessTask or PurchaseVerifyFailTask calls
 * the game.
 */
package com.talvovex.warcry;

import com.badlogic.gdx.Gdx;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.platform.shared.OverlayHost;

class PurchaseCallback implements OverlayHost.TextListener {
    final AndroidPlatform owner;

    PurchaseCallback(AndroidPlatform owner) {
        this.owner = owner;
    }


    @Override
    public void onFail(String productId) {
        // The game is checked now, but the posted task reads owner.game again when it runs.
        if (owner.game != null) Gdx.app.postRunnable(new PurchaseVerifyFailTask(this, productId));
        else Log2.warning("ads iap purchase verify failed but does not have game to process it");
    }


    @Override
    public void onSuccess(String productId, String purchaseData) {
        if (owner.game != null) Gdx.app.postRunnable(new PurchaseSuccessTask(this, productId, purchaseData));
        else Log2.warning("ads iap purchase successed but does not have game to process it");
    }
}
