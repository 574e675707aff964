/*
 * Task queued on a TaskExecutor that, when the executor runs it, redraws the rob scene's search
 * button and remaining-rob icons.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;

class RefreshAction extends Task {
	final RobScene scene;

	RefreshAction(RobScene scene, TaskExecutor taskQueue) {
		super(taskQueue);
		this.scene = scene;
	}

	@Override
	protected void run() {
		scene.refreshSearchButton();
	}
}
