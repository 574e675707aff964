package com.talvovex.jarvis.platform.android;

import java.util.concurrent.Executor;

/**
 * Runs each task at once on the calling thread.
 */
class InlineExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
