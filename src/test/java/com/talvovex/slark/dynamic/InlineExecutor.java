package com.talvovex.slark.dynamic;

import java.util.concurrent.Executor;

/**
 * Runs each task on the calling thread, so a load handed to an executor has finished when
 * execute returns.
 */
public class InlineExecutor implements Executor {

	@Override
	public void execute(Runnable command) {
		command.run();
	}
}
