/*
 * Blocks the thread it runs on, polling the scene's asset load progress every 500 ms until it
 * reaches 1.0. It then schedules onReady, followed by a CosmeticTask built from this waiter, the
 * scene's executor and onDone.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.scheduler.Task;

class AcademyResourceWaiter implements Runnable {
	final CombinationScene scene;
	private final Task onReady;
	private final Scene onDone;

	AcademyResourceWaiter(CombinationScene scene, Task onReady, Scene onDone) {
		this.scene = scene;
		this.onReady = onReady;
		this.onDone = onDone;
	}

	@Override
	public void run() {
		while (scene.assets.getLoadProgress() < 1.0f) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				Log2.error("can not sleep while load academy resources", e);
			}
		}
		onReady.schedule();
		new CosmeticTask(this, scene.executor, onDone).schedule();
	}
}
