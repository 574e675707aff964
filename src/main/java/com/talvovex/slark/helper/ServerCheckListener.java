/*
 * Receives the outcome of a game-version check started by GameFlow.checkServerAndUpdate and
 * restores the UI that call put on hold. A mismatch shows a toast whose follow-up either opens the
 * update page or reloads dynamic data; a failed check shows a connection message; an up-to-date
 * result hands the pending action to LoginUtils.requireLogin. Each path closes the optional popup
 * scene.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.GameVersionCallback;

class ServerCheckListener implements GameVersionCallback {

    private final Runnable pendingAction;
    private final Button button;
    private final Scene callback;

    ServerCheckListener(Runnable pendingAction, Button pendingButton,
            Scene popup) {
        this.pendingAction = pendingAction;
        this.button = pendingButton;
        this.callback = popup;
    }

    @Override
    public void onVersionMismatch(boolean applicationOutdated, boolean dataOutdated) {
        // Application outdated wins over data outdated when both flags are set.
        if (applicationOutdated) {
            UiHelper
                    .showToastThen(
                            GameContext.translations.update_application,
                            GameContext.translations.need_update_game_application_to_continue,
                            new ReconnectRunnable(this));
        } else {
            UiHelper
                    .showToastThen(
                            GameContext.translations.update_data,
                            GameContext.translations.need_update_game_data_to_continue,
                            new DismissUpdateRunnable(this));
        }
        button.setDisabled(false);
        if (callback != null) {
            callback.close();
        }
    }

    @Override
    public void onUpToDate() {
        // When requireLogin returns true this method leaves the button disabled.
        if (!LoginUtils.requireLogin(pendingAction)) {
            button.setDisabled(false);
        }
        if (callback != null) {
            callback.close();
        }
    }

    @Override
    public void onVersionCheckFailed() {
        UiHelper.showMessage(
                GameContext.translations.can_not_connect_to_server,
                GameContext.translations.cant_connect_to_server);
        button.setDisabled(false);
        if (callback != null) {
            callback.close();
        }
    }

}
