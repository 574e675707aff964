/*
 * Tests TaskExecutor with updates of delta 1: a scheduled task runs on the next update, a task
 * scheduled from another thread runs on the updating thread, and a task that reschedules itself
 * runs once per update.
 */
package com.talvovex.jarvis.scheduler;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TaskExecutorTest {

    /**
     * Volatile because helper tasks and a worker thread write these fields.
     */
    volatile boolean flag;
    TaskExecutor executor;
    volatile long threadId;
    volatile int counter;

    private void advance(int updates) {
        while (updates > 0) {
            executor.update(1f);
            updates--;
        }
    }

    @Test
    public void testTaskRuns() {
        flag = false;
        new FlagTask(this, executor).schedule();
        // A task with zero delay runs on the first update.
        advance(1);
        Assert.assertTrue(flag);
    }

    @Test
    public void testThreadId() throws InterruptedException {
        ThreadIdRunnable runnable = new ThreadIdRunnable(this);

        // the task runs on the thread that updates the executor
        threadId = Thread.currentThread().getId();
        Thread thread = new Thread(runnable);
        thread.start();
        // join makes sure the task is queued before the update runs.
        thread.join();
        advance(1);
        Assert.assertTrue(threadId == Thread.currentThread().getId());

        // without an update the task has not run, so the id stays the worker thread's
        threadId = Thread.currentThread().getId();
        thread = new Thread(runnable);
        thread.start();
        thread.join();
        advance(0);
        Assert.assertFalse(threadId == Thread.currentThread().getId());
    }

    @Test
    public void loop() {
        counter = 0;
        new LoopTask(this, executor).schedule();
        // The first update runs the task and it queues itself again; the second runs it once more,
        // so the counter reaches 2.
        advance(2);
        Assert.assertTrue(counter == 2);
    }

    @Before
    public void setUp() throws Exception {
        executor = new TaskExecutor();
    }

    @After
    public void tearDown() throws Exception {
        executor.dispose();
    }
}
