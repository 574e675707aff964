/*
 * A callback that reacts to a Boolean result. On true, it asks the owning listener's options scene
 * to run a LoginSuccessTask once the session is connected. On false, it does nothing.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.platform.shared.Session;
import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.common.GameContext;

class LoginResultHandler implements Callback<Boolean> {

    final LogoutClickListener settingsPage;
    private final Session client;
    private final Runnable callback;

    LoginResultHandler(LogoutClickListener parent, Session client, Runnable callback) {
        settingsPage = parent;
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void accept(Object sender, final Boolean result) {
        // The result is unboxed here, so a null Boolean throws a NullPointerException instead of
        // being treated as false.
        if (result) {
            settingsPage.settingsPanel.runWhenConnected(client, new LoginSuccessTask(this, GameContext.taskExecutor, callback));
        }
    }
}
