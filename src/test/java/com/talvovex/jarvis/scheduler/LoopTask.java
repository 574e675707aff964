/*
 * Task that counts its runs and reschedules itself from run, so it stays pending and runs on every
 * update.
 */
package com.talvovex.jarvis.scheduler;

class LoopTask extends Task {
    final TaskExecutorTest owner;

    LoopTask(TaskExecutorTest owner, TaskExecutor executor) {
        super(executor);
        this.owner = owner;
    }

    @Override
    protected void run() {
        owner.counter++;
        schedule();
    }
}
