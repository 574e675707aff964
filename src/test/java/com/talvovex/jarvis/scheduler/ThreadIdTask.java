/*
 * Task that overwrites the test's thread id with the id of the thread running it, which is the
 * thread calling update.
 */
package com.talvovex.jarvis.scheduler;

class ThreadIdTask extends Task {
    final ThreadIdRunnable owner;

    ThreadIdTask(ThreadIdRunnable owner, TaskExecutor executor) {
        super(executor);
        this.owner = owner;
    }

    @Override
    protected void run() {
        owner.owner.threadId = Thread.currentThread().getId();
    }
}
