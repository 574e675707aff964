/*
 * A unit of work for TaskExecutor that counts as pending from construction until it runs without
 * rescheduling itself, is cancelled, or the executor is cleared. The added flag lets schedule
 * queue it at most once until the executor clears the flag before a run.
 */
package com.talvovex.jarvis.scheduler;

public abstract class Task {
    protected final TaskExecutor executor;

    /**
     * Remaining delay, in the units passed to TaskExecutor.update; it is counted down there, and
     * the task runs once it reaches zero.
     */
    protected float delay;

    boolean added;

    public Task(TaskExecutor executor) {
        this(executor, 0f);
    }

    public Task(TaskExecutor executor, float delay) {
        this.executor = executor;
        // The count rises here, not in schedule, so a task that is built but never scheduled keeps
        // the executor's pending count above zero.
        this.executor.incrementPending();
        this.delay = delay;
        this.added = false;
    }

    protected abstract void run();

    public void schedule() {
        if (!added) {
            added = true;
            executor.add(this);
        }
    }

    public boolean cancel() {
        boolean result;
        // Works only before schedule; marking the task as added also makes a later schedule do
        // nothing. Once the task is queued, cancel returns false and the task still runs.
        if (!added) {
            added = true;
            executor.decrementPending();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public boolean isAdded() {
        return added;
    }

    public TaskExecutor getExecutor() {
        return executor;
    }

}
