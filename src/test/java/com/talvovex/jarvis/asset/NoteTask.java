package com.talvovex.jarvis.asset;

import com.talvovex.jarvis.scheduler.TaskExecutor;

/**
 * A load listener that does nothing with the asset.
 */
class NoteTask extends ChainedTask {

	NoteTask(TaskExecutor executor) {
		super(executor);
	}

	@Override
	protected void handleAsset(ResourcePointer ref) {
	}
}
