package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class RaceRewardOkListener extends ChangeListener {
    final RaceRewardScene scene;

    RaceRewardOkListener(RaceRewardScene raceRewardScene) {
        super();
        scene = raceRewardScene;
    }

    @Override
    public void changed(ChangeEvent changeevent, Actor actor) {
        // onBackPressed closes the reward scene; its return value is unused.
        scene.onBackPressed();
    }
}
