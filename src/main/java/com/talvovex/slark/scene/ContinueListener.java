package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class ContinueListener extends ChangeListener {

    final OnlineBattleResultScene scene;

    ContinueListener(OnlineBattleResultScene scene) {
        this.scene = scene;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // onBackPressed here switches the popup to the arena lobby, leaving the results.
        scene.onBackPressed();
    }

}
