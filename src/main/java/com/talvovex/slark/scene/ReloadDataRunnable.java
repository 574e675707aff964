/*
 * Chooses where the game goes once dynamic data has loaded: the home screen if the intro tutorial
 * was skipped, otherwise a quick battle started with "cl001".
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.Tutorials;
import com.talvovex.slark.helper.DeviceSpeed;

class ReloadDataRunnable implements Runnable {
    final LoadDataTask owner;

    ReloadDataRunnable(LoadDataTask loadDataTask) {
        owner = loadDataTask;
    }

    @Override
    public void run() {
        if (Tutorials.isIntroSkipped()) {
            GameContext.sceneManager.goTo(new HomeScreen());
        } else {
            DeviceSpeed.startQuickBattle("cl001");
        }
    }
}
