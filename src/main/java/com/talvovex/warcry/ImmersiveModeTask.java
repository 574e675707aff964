/*
 * Runnable that switches the owner's activity, cast to AndroidApplication, into immersive mode
 * when run.
 */
package com.talvovex.warcry;

import com.badlogic.gdx.backends.android.AndroidApplication;

class ImmersiveModeTask implements Runnable {
    final AndroidPlatform owner;

    ImmersiveModeTask(AndroidPlatform owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((AndroidApplication) owner.activity).useImmersiveMode(true);
    }
}
