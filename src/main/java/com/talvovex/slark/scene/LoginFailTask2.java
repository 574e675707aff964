/*
 * Run on the task executor after a failed game-services login; it only shows the login-failure
 * text through UiHelper.showAutoToast and leaves the HomeScreen untouched.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;

class LoginFailTask2 extends Task {
    final HomeScreen scene;

    LoginFailTask2(HomeScreen scene, TaskExecutor taskExecutor) {
        super(taskExecutor);
        this.scene = scene;
    }

    @Override
    protected void run() {
        UiHelper.showAutoToast(GameContext.translations.game_services_login_fail);
    }
}
