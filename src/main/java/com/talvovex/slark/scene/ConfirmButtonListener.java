/*
 * Opens the race history scene from the lobby and logs the online history click.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;

class ConfirmButtonListener extends ChangeListener {
    final ArenaLobbyScreen owner;

    private final TextButton button;

    ConfirmButtonListener(ArenaLobbyScreen owner, TextButton button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The button is blocked for a span of 5 first, so quick repeat taps cannot push a second
        // history scene.
        UiHelper.disableButtonFor(button, 5);
        GameContext.sceneManager.push(new RaceHistoryScene());
        AnalyticsEvents.logOnlineHistoryClick();
    }
}
