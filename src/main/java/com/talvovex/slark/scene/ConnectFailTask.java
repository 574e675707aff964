/*
 * A task run through the shared task executor when sign-in from ConnectClickListener fails. It
 * only shows the login failure text through UiHelper.showAutoToast and never reads its listener
 * field.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;

class ConnectFailTask extends Task {

    final ConnectClickListener listener;

    ConnectFailTask(ConnectClickListener parent, TaskExecutor executor) {
        super(executor);
        this.listener = parent;
    }

    @Override
    protected void run() {
        UiHelper.showAutoToast(GameContext.translations.game_services_login_fail);
    }
}
