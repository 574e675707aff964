/*
 * Receives the logout dialog's answer. On confirmation it submits a LogoutTask for the session
 * through the HomeScreen reached via logoutClick.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.platform.shared.Session;
import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.common.GameContext;

class LogoutConfirmCallback implements Callback<Boolean> {
    final LogoutClickListener2 logoutClick;

    private final Session connection;
    private final Runnable onLogout;

    LogoutConfirmCallback(LogoutClickListener2 logoutClick, Session connection, Runnable onLogout) {
        this.logoutClick = logoutClick;
        this.connection = connection;
        this.onLogout = onLogout;
    }

    @Override
    public void accept(Object sender, Boolean confirmed) {
        // A false answer submits nothing.
        if (confirmed) {
            this.logoutClick.scene.submitRequest(this.connection, new LogoutTask(this, GameContext.taskExecutor, onLogout));
        }
    }
}
