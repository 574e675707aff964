/*
 * Runs on a separate thread, records that thread's id in the test and schedules a ThreadIdTask
 * from there, so a task is added from a thread other than the updating one.
 */
package com.talvovex.jarvis.scheduler;

class ThreadIdRunnable implements Runnable {
    final TaskExecutorTest owner;

    ThreadIdRunnable(TaskExecutorTest owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.threadId = Thread.currentThread().getId();
        new ThreadIdTask(this, owner.executor).schedule();
    }
}
