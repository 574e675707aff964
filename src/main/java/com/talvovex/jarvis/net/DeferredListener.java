/*
 * A Kryonet listener that stores the callbacks QueuedListener hands to queue instead of running
 * them at once, until the owner calls dispatchPending on its own thread.
 */
package com.talvovex.jarvis.net;

import com.esotericsoftware.kryonet.Listener;

import java.util.ArrayList;

public class DeferredListener extends Listener.QueuedListener {

  private final ArrayList<Runnable> pending = new ArrayList<Runnable>();
  private final ArrayList<Runnable> running = new ArrayList<Runnable>();

  public DeferredListener(Listener _listener) {
    super(_listener);
  }

  /**
   * Moves pending callbacks to running under the lock, then runs them outside it, so callbacks
   * queued during the run wait for the next call; running itself is used without the lock.
   */
  public void dispatchPending() {
    synchronized (pending) {
      if (pending.size() > 0) {
        running.addAll(pending);
        pending.clear();
      }
    }

    if(running.size() > 0) {
      int n = running.size();
      for (int i = 0; i < n; i++) {
        Runnable runnable = running.get(i);
        runnable.run();
      }
      running.clear();
    }
  }

  @Override
  protected void queue(Runnable runnable) {
    synchronized (pending) {
      pending.add(runnable);
    }
  }
}
