/*
 * Runnable that shows the game's vote prompt through GameFlow when run.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.helper.GameFlow;

class HostRunnable implements Runnable {
    final FreeGemsScene host;

    HostRunnable(FreeGemsScene host) {
        this.host = host;
    }

    @Override
    public void run() {
        GameFlow.promptVote();
    }
}
