/*
 * Task queued by AsyncTask.publishProgress that delivers one progress value to the owning task's
 * onProgress when the TaskExecutor runs it.
 */
package com.talvovex.jarvis.scheduler;

class ProgressCommand extends Task {
    final AsyncTask owner;
    private final Object progress;

    ProgressCommand(AsyncTask owner, TaskExecutor executor, Object progress) {
        super(executor);
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    protected void run() {
        owner.onProgress(progress);
    }
}
