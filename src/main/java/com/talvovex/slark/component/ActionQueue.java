/*
 * Queues pooled commands against one animation key and hands them to a ChaseComponent as that
 * animation progresses. A start method records the key, the trigger time and a split index. update
 * then passes the commands before the split at triggerTime and the rest once time reaches 1, while
 * flushIfReady passes all of them at triggerTime. A call with another animation name, or a restart
 * while commands are queued, goes through clear, which frees the commands not yet passed on.
 */
package com.talvovex.slark.component;

import com.badlogic.gdx.utils.Array;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.command.Command;
import com.talvovex.slark.common.PoolManager;

public class ActionQueue extends PoolableComponent {

    private static ObjectPool<ActionQueue> pool = PoolManager.register(new ObjectPool<ActionQueue>(2, new ActionQueueFactory()));

    /**
     * Animation name the queue is bound to; null means idle, and then update and flushIfReady do
     * nothing.
     */
    public String activeKey;
    public float triggerTime;
    public Array<Command> actions;
    /**
     * Count of leading commands handed over at triggerTime; the rest wait until time reaches 1.
     */
    public int splitIndex;
    /**
     * True once the leading commands were handed over, so clear starts freeing at splitIndex.
     */
    public boolean fired;

    ActionQueue() {
    }

    private void resetState() {
        activeKey = null;
        triggerTime = 0f;
        actions.clear();
        fired = false;
    }

    public static ActionQueue obtain() {
        ActionQueue q = pool.obtain();
        // The factory leaves actions null, so the array is made on the first obtain and reused
        // after that.
        if (q.actions == null) {
            q.actions = new Array<Command>(2);
        }
        q.resetState();
        return q;
    }

    public void start(String animName, float triggerTime, Array<Command> actions) {
        startWithCount(animName, triggerTime, actions, actions.size);
    }

    public void startWithCount(String animName, float triggerTime, Array<Command> actions, int count) {
        // Frees any commands still queued from an earlier start before overwriting them.
        if (hasActions()) {
            clear();
        }

        this.activeKey = animName;
        this.triggerTime = triggerTime;
        this.actions.clear();
        if (actions != null) {
            for (Command o : actions) {
                if (o == null) continue;
                this.actions.add(o);
            }
        }
        this.splitIndex = count;
        this.fired = false;
    }

    public void update(String animName, float time, ChaseComponent commandWrapper) {
        if (activeKey != null) {
            if (activeKey.equals(animName)) {
                // Started => Fire commands which are valid to fire right now
                if (!fired && time >= triggerTime) {
                    // Example: triggerTime 0.3, splitIndex 2 and three commands: at time 0.4 the
                    // range 0 to 2 goes out, and at time 1 the range 2 to 3 follows and the queue
                    // resets.
                    commandWrapper.add(actions, 0, splitIndex);
                    fired = true;
                }

                // Finished => Fire commands which are fired upon flushing
                if (time >= 1) {
                    if (!fired) {
                        commandWrapper.add(actions);
                    } else {
                        commandWrapper.add(actions, splitIndex, actions.size);
                    }
                    // A plain reset, not clear: the commands were just handed to commandWrapper,
                    // so they are not freed here.
                    resetState();
                }
            } else {
                // Does not match, this is invalid actions, just clean it
                clear();
            }

        }
    }

    public void startSingle(String animName, float triggerTime, Command action) {
        startWithCount(animName, triggerTime, null, action != null ? 1 : 0);
        if (action != null) {
            this.actions.add(action);
        }
    }

    public void flushIfReady(String animName, float time, ChaseComponent commandWrapper) {
        if (activeKey != null) {
            if (activeKey.equals(animName)) {
                if (time >= triggerTime) {
                    commandWrapper.add(actions);
                    resetState();
                }
            } else {
                clear();
            }
        }
    }

    @Override
    protected void cleanBeforeFreeToPool() {
        clear();
    }

    public void clear() {
        // Commands that have not run yet are released and returned to their pool.
        if (actions != null) {
            for (int i = fired ? splitIndex : 0, n = actions.size; i < n; i++) {
                Command command = actions.get(i);
                command.releaseResources();
                command.freeToPool();
            }
        }
        resetState();
    }

    public boolean hasActions() {
        return activeKey != null && actions.size > 0;
    }
}
