/*
 * Queues Task objects from any thread and runs them on the thread that calls update once their
 * delay has counted down to zero. Each update takes a snapshot of the queue under its lock, runs
 * due tasks outside the lock, then puts back the tasks still waiting. A pending counter tells
 * flush when nothing is left: it rises when a task is built and falls when a task finishes without
 * rescheduling itself.
 */
package com.talvovex.jarvis.scheduler;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.talvovex.jarvis.log.Log2;

import java.util.Iterator;

public class TaskExecutor implements Disposable {
    /**
     * Volatile so getPending on another thread sees the latest count; increments and decrements
     * are synchronized on the executor.
     */
    private volatile int pending = 0;
    private Array<Task> tasks;

    public TaskExecutor() {
        tasks = new Array<Task>(4);
    }

    public int getPending() {
        return pending;
    }

    synchronized void incrementPending() {
        pending++;
    }

    synchronized void decrementPending() {
        pending--;
    }

    public void flush() {
        // Each pass counts as a delta of 1, so a task with delay 2.5 runs on the third pass; the
        // loop ends only when no task is pending.
        while (getPending() > 0) {
            update(1f);
        }
    }

    public void add(Task task) {
        if (tasks == null) {
            // A disposed executor logs the task's class name and drops the task.
            Log2.warning("Code is add to a disposed code executor, ", task.getClass().getName());
        } else {
            synchronized (tasks) {
                tasks.add(task);
            }
        }
    }

    public void clear() {
        if (tasks != null) {
            synchronized (tasks) {
                tasks.clear();
            }
        }
        // Dropped tasks never run; resetting the count also forgets tasks that were built but not
        // yet scheduled.
        pending = 0;
    }

    @Override
    public void dispose() {
        if (tasks != null) {
            synchronized (tasks) {
                if (tasks.size > 0) {
                    Log2.warning("Code executor is disposed when having pending codes");
                }
                tasks = null;
            }
        }
        pending = 0;
    }

    public void update(float delta) {
        if (tasks == null) {
            throw new RuntimeException("Task executor is disposed, can not update");
        }

        Array<Task> pendingTasks = null;
        synchronized (tasks) {
            // Copying and clearing under the lock lets tasks run without holding it, so tasks
            // added meanwhile, from run itself or from other threads, wait for the next update.
            if (tasks.size > 0) {
                pendingTasks = new Array<Task>(tasks);
                tasks.clear();
            }
        }
        if (pendingTasks != null) {
            Iterator<Task> iter = pendingTasks.iterator();
            while (iter.hasNext()) {
                Task task = iter.next();
                // E.g. delay 2.5 with delta 1 goes to 1.5, then 0.5, then clamps to 0 and the task
                // runs on the third update.
                task.delay -= delta;
                if (task.delay < 0)
                    task.delay = 0;
                if (task.delay == 0) {
                    // The flag is cleared before run, so schedule called from inside run queues
                    // the task again, and it stays pending.
                    task.added = false;
                    task.run();
                    // The pending count drops only if run did not reschedule the task.
                    if (!task.added)
                        decrementPending();
                    iter.remove();
                }
            }
        }

        // Tasks still waiting go back after any tasks added during this update, so queue order can
        // change.
        if (pendingTasks != null && pendingTasks.size > 0) {
            synchronized (tasks) {
                tasks.addAll(pendingTasks);
            }
        }
    }
}
