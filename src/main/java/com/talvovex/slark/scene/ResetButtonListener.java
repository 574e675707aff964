/*
 * Refreshes the race rankings: blocks the button for a span of 2, asks the owner to request the
 * race infos again and logs the top refresh click.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.helper.UiHelper;

class ResetButtonListener extends ChangeListener {
    final ArenaLobbyScreen owner;

    private final TextButton button;

    ResetButtonListener(ArenaLobbyScreen owner, TextButton button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The block of 2 is shorter than the 5 used by the history and fast-start buttons.
        UiHelper.disableButtonFor(button, 2);
        owner.requestRaceInfos();
        AnalyticsEvents.logOnlineTopRefreshClick();
    }
}
