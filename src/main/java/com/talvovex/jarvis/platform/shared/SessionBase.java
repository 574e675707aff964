package com.talvovex.jarvis.platform.shared;

import com.talvovex.jarvis.scheduler.Task;

public class SessionBase {

    public boolean isConnected() {
        return false;
    }

    public void disconnect() {}

    public String getAccountId() {
        return null;
    }

    /**
     * Same order as Session.signIn: cancel onSignedIn, then schedule onSignInFailed. Null tasks are
     * skipped.
     */
    public void signIn(Task onSignedIn, Task onSignInFailed) {
        if (onSignedIn != null) {
            onSignedIn.cancel();
        }
        if (onSignInFailed != null) {
            onSignInFailed.schedule();
        }
    }
}
