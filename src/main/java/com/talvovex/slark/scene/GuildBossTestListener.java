package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

/**
 * Opens the boss test screen. It is added to the panel only under SHOW_GUILD_BOSS_TEST_BUTTON.
 */
class GuildBossTestListener extends ChangeListener {
    final GuildDetailScreen2 owner;

    GuildBossTestListener(GuildDetailScreen2 owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameContext.sceneManager.push(new GuildBossTestScreen());
    }
}
