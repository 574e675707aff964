package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;

/**
 * Sign-in step, which only asks the social service to show achievements.
 */
class SignInTask extends Task {
    final SignInClickListener signInClick;

    SignInTask(SignInClickListener signInClick, TaskExecutor taskExecutor) {
        super(taskExecutor);
        this.signInClick = signInClick;
    }

    @Override
    protected void run() {
        GameContext.platform.getSocialService().showAchievements();
    }
}
