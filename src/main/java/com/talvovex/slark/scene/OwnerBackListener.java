package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Change listener that sends any change event on its actor to the reward scene's back handler, onBackPressed.
 */
class OwnerBackListener extends ChangeListener {
    final BossPartyRewardScene owner;

    OwnerBackListener(BossPartyRewardScene bossPartyRewardScene) {
        owner = bossPartyRewardScene;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        owner.onBackPressed();
    }
}
