/*
 * Branches on LoginUtils.isLoggedIn. When logged in, it pushes the account settings dialog and
 * logs a logout event. Otherwise it pushes a login/register scene with a runnable that goes to the
 * home screen, and logs a login click.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.LoginUtils;

class LogoutListener extends ChangeListener {

    final OptionsScene settingsPanel;

    LogoutListener(OptionsScene parent) {
        settingsPanel = parent;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (LoginUtils.isLoggedIn()) {
            GameContext.sceneManager.push(new AccountSettingsDialog());
            AnalyticsEvents.logout();
        } else {
            GameContext.sceneManager.push(new LoginRegisterScene(true, new ShowLoggedOutDialogRunnable(this)));
            AnalyticsEvents.logLoginClick();
        }
    }
}
