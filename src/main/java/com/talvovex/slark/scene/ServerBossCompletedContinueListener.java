package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Continue button on the win layout. It calls onBackPressed only to go to the lobby screen.
 */
class ServerBossCompletedContinueListener extends ChangeListener {

    final ServerBossCompletedDialog dialog;

    ServerBossCompletedContinueListener(ServerBossCompletedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        dialog.onBackPressed();
    }
}
