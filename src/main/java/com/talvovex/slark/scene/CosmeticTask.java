/*
 * A scheduler task that, when run, makes the owner's scene refresh its content and then closes the
 * scene given as listener.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;

class CosmeticTask extends Task {
    final AcademyResourceWaiter owner;
    private final Scene listener;

    CosmeticTask(AcademyResourceWaiter owner, TaskExecutor taskExecutor, Scene listener) {
        super(taskExecutor);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    protected void run() {
        owner.scene.refreshContent();
        // The close comes after the refresh call has returned.
        listener.close();
    }
}
