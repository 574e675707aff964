/*
 * An action for ActionChain that waits out a delay measured in update deltas, calls runOnce until
 * it returns true, and then runs its chained followers one at a time before it reports completion.
 */
package com.talvovex.jarvis.scheduler;

import java.util.LinkedList;

public abstract class DelayedAction {
    protected float delay;
    private boolean started;
    private LinkedList<DelayedAction> followers;

    public DelayedAction() {
        this(0f);
    }

    public DelayedAction(float delay) {
        this.delay = delay;
        this.started = false;
        this.followers = null;
    }

    private boolean updateDelay(float delta) {
        // The delay is counted down and clamped at zero so the exact comparison below works; e.g.
        // delay 1.5 with delta 1 leaves 0.5 and returns false, and the next update reaches 0 and
        // returns true.
        if (delay <= 0)
            return true;

        delay -= delta;

        if (delay < 0) {
            delay = 0;
        }

        return (delay == 0);
    }

    protected abstract boolean runOnce();

    public void then(DelayedAction delayedAction) {
        if (followers == null) {
            followers = new LinkedList<DelayedAction>();
        }
        followers.add(delayedAction);
    }

    boolean update(float delta) {
        if (!updateDelay(delta)) // not update until delay is finished
            return false;

        if (!started) {
            // runOnce is called again on every update until it returns true, and never after that.
            started = runOnce();
        }

        if (!started) // wait till the action is finished
            return false;

        if (followers == null || followers.size() <= 0) {
            return true;
        }

        // Followers get the same delta as this action in the update where it finishes, and each
        // finished follower is removed so the next can start in the same call.
        while (followers.size() > 0 && followers.getFirst().update(delta)) {
            followers.removeFirst();
        }

        return (followers.size() == 0);
    }
}
