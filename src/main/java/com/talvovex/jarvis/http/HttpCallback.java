/*
 * Task subclass that stores an async request's outcome in volatile fields, written by onResponse
 * on the executor thread and visible to other threads that read them afterwards.
 */
package com.talvovex.jarvis.http;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;

/**
 * Task that receives the result of an asynchronous http request
 */
public abstract class HttpCallback extends Task {
    
    protected volatile boolean success = false;
    protected volatile int responseCode = 0;
    protected volatile int cachedCode = 0;
    protected volatile String response = null;
    
    public HttpCallback(TaskExecutor executor) {
        super(executor);
    }
    
    public void onResponse(boolean success, int responseCode, String response) {
        this.success = success;
        this.responseCode = responseCode;
        this.response = response;
        // cachedCode starts as the real status on each response; setCachedCode can replace it
        // later without touching responseCode.
        this.cachedCode = responseCode;
    }
    
    public void setCachedCode(int cachedCode) {
        this.cachedCode = cachedCode;
    }
}
