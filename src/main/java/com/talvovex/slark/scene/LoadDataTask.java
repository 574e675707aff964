/*
 * Task that DataFinishTask passes to DynamicDataLoader.loadDynamicDataAsync once loading is
 * started. When run, it hands control straight to ReloadDataRunnable to leave the scene.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;

class LoadDataTask extends Task {
    final DynamicDataScene.DataFinishTask dataTask;

    LoadDataTask(DynamicDataScene.DataFinishTask dataTask, TaskExecutor taskRunner) {
        super(taskRunner);
        this.dataTask = dataTask;
    }

    @Override
    protected void run() {
        new ReloadDataRunnable(this).run();
    }
}
