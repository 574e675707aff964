/*
 * Base class for commands: a persistent flag fixed at construction, and a delay that setDelay sets
 * fluently and cleanBeforeFreeToPool resets to zero. releaseResources is an empty hook that
 * subclasses override.
 */
package com.talvovex.slark.command;

import com.talvovex.jarvis.pool.PooledObject;

public class Command extends PooledObject {

    public final boolean persistent;
    public float delay;

    public Command(boolean persistent) {
        this.persistent = persistent;
        this.delay = 0.0f;
    }

    public Command setDelay(float delay) {
        this.delay = delay;
        return this;
    }

    @Override
    protected void cleanBeforeFreeToPool() {
        this.delay = 0.0f;
    }

    // Called when the command is dropped without being executed.
    public void releaseResources() {
    }
}
