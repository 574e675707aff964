package com.talvovex.jarvis.platform.shared;

import com.talvovex.jarvis.scheduler.Task;

public class SessionBase {

    public boolean isConnected() {
        return false;
    }

    public void disconnect() {}

    public String getSessionId() {
        return null;
    }

    /**
     * Same order as Session.closeAll: cancel keepAlive, then schedule closeNow. Null tasks are
     * skipped.
     */
    public void closeAll(Task keepAlive, Task closeNow) {
        if (keepAlive != null) {
            keepAlive.cancel();
        }
        if (closeNow != null) {
            closeNow.schedule();
        }
    }
}
