/*
 * Failure half of the sign-in started by ConnectClickListener2: when run on its executor, it shows
 * the login-failure text through UiHelper.showAutoToast and changes nothing else.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;

class ConnectFailTask2 extends Task {
    final ConnectClickListener2 connectClick;

    ConnectFailTask2(ConnectClickListener2 connectClick, TaskExecutor taskExecutor) {
        super(taskExecutor);
        this.connectClick = connectClick;
    }

    @Override
    protected void run() {
        UiHelper.showAutoToast(GameContext.translations.game_services_login_fail);
    }
}
