/*
 * Runs the blocking index load on the executor thread, then schedules the optional callback; if
 * loading throws, the callback is not scheduled.
 */
package com.talvovex.slark.helper;

import com.talvovex.jarvis.scheduler.Task;

class DynamicLoadTask implements Runnable {
    private final Task callback;

    DynamicLoadTask(Task callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        DynamicDataLoader.loadDynamicIndex();
        if (callback != null) {
            callback.schedule();
        }
    }
}
