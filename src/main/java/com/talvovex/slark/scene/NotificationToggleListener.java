/*
 * Sets enableNotification to the opposite of the button's checked state, so checking the button
 * turns notifications off. It then passes the new value to the platform straight away, the same
 * pattern as the music toggle.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class NotificationToggleListener extends ChangeListener {

    final OptionsScene settingsPanel;
    private final Button notificationButton;

    NotificationToggleListener(OptionsScene parent, Button notificationButton) {
        settingsPanel = parent;
        this.notificationButton = notificationButton;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameContext.config.enableNotification = !notificationButton.isChecked();
        GameContext.platform.setNotificationsEnabled(GameContext.config.enableNotification);
    }
}
