package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;

/**
 * Sends the platform account id as the Google id token, together with the profile user id.
 */
class GoogleLoginSuccessTask extends Task {
    final GoogleLoginListener listener;

    private final com.talvovex.jarvis.platform.shared.SessionBase platformClient;

    GoogleLoginSuccessTask(GoogleLoginListener googleListener,
            TaskExecutor executor,
            com.talvovex.jarvis.platform.shared.SessionBase platformClient) {
        super(executor);
        this.listener = googleListener;
        this.platformClient = platformClient;
    }

    @Override
    protected void run() {
        final String idToken = platformClient.getAccountId();
        final int userId = GameContext.profile.getUserId();
        listener.dialog.bindAccount(idToken, userId);
        // The account id has already been read, so disconnecting right after starting the request
        // does not affect it.
        platformClient.disconnect();
    }
}
