/*
 * Success half of the sign-in started by ConnectClickListener2. It is run on the task executor
 * once sign-in succeeds, and hands control to the caller's onConnected callback and the social
 * service's achievements view.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;

class ConnectSuccessTask2 extends Task {
    final ConnectClickListener2 connectClick;

    private final Runnable onConnected;

    ConnectSuccessTask2(ConnectClickListener2 connectClick, TaskExecutor taskExecutor, Runnable onConnected) {
        super(taskExecutor);
        this.connectClick = connectClick;
        this.onConnected = onConnected;
    }

    @Override
    protected void run() {
        // onConnected runs before the social service shows achievements.
        onConnected.run();
        GameContext.platform.getSocialService().showAchievements();
    }
}
