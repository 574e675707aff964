/*
 * Task run on the given executor once the dynamic index has loaded. It logs that fact and lowers
 * the shared GameFlow counter through decrementAndRefreshCounter.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.helper.GameFlow;

class DynamicIndexLoadedHandler extends Task {
	final SplashScene owner;
	DynamicIndexLoadedHandler(SplashScene owner, TaskExecutor executor) {
	    super(executor);
        this.owner = owner;
    }

	@Override
	protected void run() {
	    Log2.debug("load dynamic index done");
	    GameFlow.decrementAndRefreshCounter();
	}
}
