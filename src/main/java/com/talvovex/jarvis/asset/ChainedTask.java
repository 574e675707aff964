/*
 * Scheduled task that carries an optional ResourcePointer down a singly linked chain: scheduling
 * one task schedules the rest, and each receives the same asset. run hands the asset to
 * handleAsset, or calls onNoAsset when none was set, so setAsset must come before schedule.
 */
package com.talvovex.jarvis.asset;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;

public abstract class ChainedTask extends Task {
    private ResourcePointer asset;
    private ChainedTask next;

    public ChainedTask(TaskExecutor context) {
        super(context);
    }
    
    public ChainedTask(TaskExecutor context, float delay) {
        super(context, delay);
    }
        
    @Override
    public void schedule() {
        super.schedule();
        if (next != null) {
            next.setAsset(asset);
            next.schedule();
        }
    }
    
    public void setAsset(ResourcePointer asset) {
        this.asset = asset;
    }
    
    public void setNext(ChainedTask next) {
        this.next = next;
    }

    public ChainedTask getNext() {
        return next;
    }
    
    protected void onNoAsset() {
        
    }
    
    protected abstract void handleAsset(ResourcePointer ref);

    @Override
    protected final void run() {
        if (asset != null) {
            handleAsset(asset);
        } else {
            onNoAsset();
        }
    }
}
