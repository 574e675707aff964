/*
 * Runs DelayedAction objects one after another: update advances only the head of a queue and moves
 * on as soon as the head reports it is done. The queue is guarded by its own lock so other threads
 * can add actions. After dispose drops the queue, later adds are ignored and update throws.
 */
package com.talvovex.jarvis.scheduler;

import com.badlogic.gdx.utils.Disposable;

import java.util.LinkedList;

public class ActionChain implements Disposable {
    private LinkedList<DelayedAction> queue;

    public ActionChain() {
        this.queue = new LinkedList<DelayedAction>();
    }

    public void add(DelayedAction task) {
        // The local copy lets the lock be taken on the list even if dispose clears the field
        // meanwhile; the check inside the lock skips adding to a disposed chain.
        LinkedList<DelayedAction> q = queue;
        if (q != null) {
            synchronized (q) {
                if (queue != null)
                    q.add(task);
            }
        }
    }

    @Override
    public void dispose() {
        if (queue != null) {
            synchronized (queue) {
                queue.size();
                queue = null;
            }
        }
    }

    public void update(float delta) {
        if (queue == null) {
            throw new RuntimeException("Chain executor is disposed, can not update");
        }

        // The lock is held while actions run, so an add from another thread waits until this
        // update ends.
        synchronized (queue) {
            // Several actions can finish in one call, each given the same full delta; e.g. two
            // actions with no delay whose runOnce returns true both complete in a single update.
            // The loop ends when the head is unfinished or the queue is empty.
            while (true) {
                DelayedAction currentHeadAction;
                if (queue.size() > 0)
                    currentHeadAction = queue.getFirst();
                else
                    currentHeadAction = null;

                boolean headRunFinished = false;

                if (currentHeadAction != null) {
                    headRunFinished = currentHeadAction.update(delta);
                    if (headRunFinished)
                        queue.removeFirst();
                }

                if (!headRunFinished)
                    break;
            }

        }
    }
}
