/*
 * A task that shows the login failure message through UiHelper.showAutoToast when run. It keeps
 * the options scene it was created for but does not read it.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;

class LoginFailTask extends Task {

    final OptionsScene settingsPanel;

    LoginFailTask(OptionsScene parent, TaskExecutor executor) {
        super(executor);
        this.settingsPanel = parent;
    }

    @Override
    protected void run() {
        UiHelper.showAutoToast(GameContext.translations.game_services_login_fail);
    }
}
