/*
 * Runnable that pushes a new HomeScreen onto the scene manager with a second argument of 0f; run
 * reads nothing from the owner request it holds.
 */
package com.talvovex.slark.http;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.scene.HomeScreen;

class ProfileReloadRunnable implements Runnable {

    final ProfileSyncRequest owner;

    ProfileReloadRunnable(ProfileSyncRequest owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        GameContext.sceneManager.pushScene(new HomeScreen(), 0f);
    }
}
