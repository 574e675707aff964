package com.talvovex.slark.http;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;

/**
 * Keeps the reply of one request for the test to read.
 */
public class ReplyCallback extends HttpCallback {
    volatile boolean done = false;
    volatile String reply;

    public ReplyCallback(TaskExecutor executor) {
        super(executor);
    }

    @Override
    protected void run() {
        reply = (success && responseCode == 200) ? response : null;
        done = true;
    }
}
