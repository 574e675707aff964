/*
 * Test AsyncTask that counts from 0 up to a limit in the background, publishing each step as a
 * fraction of the limit and printing thread ids, so a run shows which callbacks happen on the
 * worker and which on the updating thread.
 */
package com.talvovex.jarvis.scheduler;

import java.util.concurrent.Executor;

import junit.framework.Assert;

class CountingAsyncTask extends AsyncTask<Integer, Float, Boolean> {
    final AsyncTaskTest owner;

    CountingAsyncTask(AsyncTaskTest owner, Executor executor, TaskExecutor taskExecutor,
            Integer... params) {
        super(executor, taskExecutor, params);
        this.owner = owner;
    }

    /**
     * param[0] is the limit and param[1] the pause in milliseconds; the loop includes the limit,
     * so limit 8 gives nine steps with progress 0, 0.125 and so on up to 1.0; a limit of 0 gives
     * one step whose progress is NaN from 0/0.
     */
    protected Boolean countToLimit(Integer... param) {
        for (int i = 0; i <= param[0]; i++) {
            System.out.println("Do in background (thread " + Thread.currentThread().getId() + "): "
                    + i);
            // Each call queues a command for the TaskExecutor; the value arrives only at its next
            // update.
            publishProgress(i * 1f / param[0]);
            try {
                Thread.sleep(param[1]);
            } catch (InterruptedException e) {
            }
        }
        return true;
    }

    @Override
    protected Boolean doInBackground(Integer... param) {
        return countToLimit(param);
    }

    protected void showResult(Boolean result) {
        // Runs inside TaskExecutor.update, so a failing assertion is thrown out of that update on
        // the test thread.
        Assert.assertTrue(result);
        System.out.println("Task done with result: " + result);
    }

    protected void showProgress(Float progress) {
        System.out.println("Update progress (thread " + Thread.currentThread().getId() + "): "
                + progress);
    }

    @Override
    protected void onProgress(Float progress) {
        showProgress(progress);
    }

    @Override
    protected void onResult(Boolean result) {
        showResult(result);
    }
}
