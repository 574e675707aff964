package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * OK button. onBackPressed closes the dialog, and its result is ignored.
 */
class ServerBossRewardOkListener extends ChangeListener {

    final ServerBossRewardDialog dialog;

    ServerBossRewardOkListener(ServerBossRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        dialog.onBackPressed();
    }

}
