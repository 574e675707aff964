package com.talvovex.warcry;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the worker threads of GameContext.executor: daemon threads, so that a pending background
 * task does not keep the process alive once the game has ended.
 */
class ExecutorThreadFactory implements ThreadFactory {
    final WarcryGame game;
    private int count = 0;

    ExecutorThreadFactory(WarcryGame game) {
        this.game = game;
    }

    @Override
    public synchronized Thread newThread(Runnable task) {
        count++;
        Thread thread = new Thread(task, "warcry-executor-" + count);
        thread.setDaemon(true);
        return thread;
    }
}
