/*
 * Drives one CountingAsyncTask on a cached thread pool while the test thread updates the
 * TaskExecutor, so the progress and result callbacks run on the test thread.
 */
package com.talvovex.jarvis.scheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AsyncTaskTest {
    private TaskExecutor executor;
    private Executor threadPool;

    private void advance(int updates, long pauseTime) {
        while (updates > 0) {
            // Each update delivers the progress or result commands the worker queued since the
            // previous update.
            executor.update(1f);
            try {
                Thread.sleep(pauseTime);
            } catch (InterruptedException e) {
            }
            updates--;
        }
    }

    @Test
    public void testExecute() {
        // A limit of 8 and pauses of 450 ms give nine progress values, 0 to 1.0 in steps of 0.125,
        // over about four seconds of background work.
        new CountingAsyncTask(this, threadPool, executor, 8, 450);

        // Ten updates 500 ms apart span about five seconds, longer than the counting loop.
        advance(10, 500);
    }

    @Before
    public void setUp() throws Exception {
        threadPool = Executors.newCachedThreadPool();
        executor = new TaskExecutor();
    }

    @After
    public void tearDown() throws Exception {
        // shutdown lets the running worker finish but accepts no new work.
        executor.dispose();
        ((ExecutorService) threadPool).shutdown();
    }
}
