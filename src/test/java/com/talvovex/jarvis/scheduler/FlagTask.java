/*
 * Task that sets its test's flag when the executor runs it, showing whether a run happened.
 */
package com.talvovex.jarvis.scheduler;

class FlagTask extends Task {
    final TaskExecutorTest owner;

    FlagTask(TaskExecutorTest owner, TaskExecutor executor) {
        super(executor);
        this.owner = owner;
    }

    @Override
    protected void run() {
        owner.flag = true;
    }
}
