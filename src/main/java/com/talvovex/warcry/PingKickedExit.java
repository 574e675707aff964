/*
 * When run, exits the app through Gdx.app. PingCallback.onInvalid hands it to the kick toast.
 */
package com.talvovex.warcry;

import com.badlogic.gdx.Gdx;

class PingKickedExit implements Runnable {
    final PingCallback callback;

    PingKickedExit(PingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Gdx.app.exit();
    }
}
