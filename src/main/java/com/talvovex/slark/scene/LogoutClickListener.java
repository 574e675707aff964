/*
 * Click handler for the sign-out image. It pushes a ConfirmDialog with the logout title and
 * description, paired with a LoginResultHandler that receives this listener, the session and the
 * onLogout runnable. The panel reference is kept but not read here.
 */
package com.talvovex.slark.scene;

import static com.talvovex.slark.common.GameContext.sceneManager;
import static com.talvovex.slark.common.GameContext.translations;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.jarvis.platform.shared.Session;
import com.talvovex.slark.dialog.ConfirmDialog;

class LogoutClickListener extends ClickListener {
    final OptionsScene settingsPanel;
    private final Session gameServices;
    private final Runnable onLogout;

    LogoutClickListener(final OptionsScene settingsPanel, final Session gameServices, final Runnable onLogout) {
        this.settingsPanel = settingsPanel;
        this.gameServices = gameServices;
        this.onLogout = onLogout;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Nothing is signed out here. The handler given with the dialog receives the session and
        // onLogout.
        sceneManager.pushScene(new ConfirmDialog(translations.logout_game_services_title,
                                                          translations.logout_game_services_description),
                                     new LoginResultHandler(this, gameServices, onLogout));
    }
}
