/*
 * Task that holds a FreeGemsScene and is passed by scheduleRewardAd as the Unity Ads video
 * callback.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;

class EverydayGemsLoadTask extends Task {

    final FreeGemsScene scene;

    EverydayGemsLoadTask(FreeGemsScene scene, TaskExecutor parent) {
        super(parent);
        this.scene = scene;
    }

    @Override
    protected void run() {
    }
}
