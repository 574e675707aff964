/*
 * Handles the reinvite button on the battle result screen by going to an arena lobby built from
 * the finished battle's opponent connection id and user id.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class ReinviteListener extends ChangeListener {

    final OnlineBattleResultScene scene;

    ReinviteListener(OnlineBattleResultScene scene) {
        this.scene = scene;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameContext.sceneManager.goTo(new ArenaLobbyScreen(
                scene.completedCmd.opponentConnectionId,
                scene.completedCmd.opponentUserId));
    }

}
