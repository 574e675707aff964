/*
 * Executor task that rebuilds the special offer shop after a successful purchase. It reaches the
 * screen through the PurchaseResultTask that scheduled it and calls that screen's refresh.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;

class RefreshSceneTask extends Task {

    final PurchaseResultTask purchaseTask;

    RefreshSceneTask(PurchaseResultTask purchaseTask, TaskExecutor taskRunner) {
        super(taskRunner);
        this.purchaseTask = purchaseTask;
    }

    @Override
    protected void run() {
        purchaseTask.scene.refresh();
    }
}
