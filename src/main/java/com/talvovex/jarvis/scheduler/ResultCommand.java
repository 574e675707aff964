/*
 * Task queued by the background worker that passes the value from doInBackground to onResult,
 * reaching the outer AsyncTask through the worker's asyncTask field.
 */
package com.talvovex.jarvis.scheduler;

class ResultCommand extends Task {
    final AsyncTask.Worker owner;
    private final Object result;

    ResultCommand(AsyncTask.Worker owner, TaskExecutor executor, Object result) {
        super(executor);
        this.owner = owner;
        this.result = result;
    }

    @Override
    protected void run() {
        owner.asyncTask.onResult(result);
    }
}
