/*
 * Runs as a scheduled task after a successful claim. It shows zero points and disables the claim
 * button, reaching the scene through its parent callback's listener.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;

class ClearAdPointCallback extends Task {
    final ClaimAdPointCallback parent;

    ClearAdPointCallback(ClaimAdPointCallback parent, TaskExecutor scheduler) {
        super(scheduler);
        this.parent = parent;
    }

    @Override
    protected void run() {
        parent.listener.owner.currentPointsLabel.setText("0");
        parent.listener.owner.claimButton.setDisabled(true);
    }
}
