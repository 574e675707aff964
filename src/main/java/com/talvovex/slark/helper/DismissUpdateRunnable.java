/*
 * Runs after the data-outdated toast from ServerCheckListener and moves the scene manager to a new
 * DynamicDataScene, passing false.
 */
package com.talvovex.slark.helper;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.scene.DynamicDataScene;

class DismissUpdateRunnable implements Runnable {

    final ServerCheckListener owner;

    DismissUpdateRunnable(ServerCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        GameContext.sceneManager.goTo(new DynamicDataScene(false));
    }
}
