package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Continue button on the lose layout. It calls onBackPressed only to go to the lobby screen.
 */
class ServerBossCompletedOkListener extends ChangeListener {

    final ServerBossCompletedDialog dialog;

    ServerBossCompletedOkListener(ServerBossCompletedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        dialog.onBackPressed();
    }
}
