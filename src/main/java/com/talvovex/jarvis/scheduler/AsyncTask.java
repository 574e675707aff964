/*
 * Runs doInBackground on a java.util.concurrent Executor and hands progress and the result back
 * through a TaskExecutor, so onProgress and onResult run on whichever thread calls
 * TaskExecutor.update.
 */
package com.talvovex.jarvis.scheduler;

import java.util.concurrent.Executor;

public abstract class AsyncTask<O extends Object, P extends Object, T extends Object> {
    private final O[] params;

    private final TaskExecutor executor;

    public AsyncTask(Executor executor, TaskExecutor taskExecutor, O... params) {
        this.executor = taskExecutor;
        this.params = params;
        // Submitted from the superclass constructor, so background work can begin before a
        // subclass constructor body has run.
        executor.execute(new Worker());
    }

    protected abstract T doInBackground(O... param);

    protected abstract void onProgress(P progress);

    protected abstract void onResult(T result);

    public void publishProgress(P progress) {
        // Meant to be called from doInBackground; each call queues a separate ProgressCommand that
        // counts as pending until it runs.
        new ProgressCommand(this, executor, progress).schedule();
    }

    class Worker implements Runnable {
        final AsyncTask asyncTask = AsyncTask.this;

        @Override
        public void run() {
            T result = doInBackground(params);
            // If doInBackground throws, no ResultCommand is queued and onResult never runs.
            new ResultCommand(this, executor, result).schedule();
        }
    }
}
