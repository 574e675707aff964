/*
 * Failure event handed to the Google sign-in service together with the success task. When run, it
 * only shows a fixed failed-login toast.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.helper.UiHelper;

class GoogleLoginFailTask extends Task {
    final GoogleLoginListener listener;

    GoogleLoginFailTask(GoogleLoginListener googleListener,
            TaskExecutor executor) {
        super(executor);
        this.listener = googleListener;
    }

    @Override
    protected void run() {
        UiHelper.showAutoToast("Failed to login");
    }
}
