/*
 * Click handler for a guild icon in GuildRankingPanel. It opens a detail screen for that guild's
 * score entry by pushing it on the scene manager.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.model.GuildRankingHttp.GuildScoreInfo;
import com.talvovex.slark.scene.GuildDetailScreen;

class GuildRankClickListener extends ClickListener {
    final GuildRankingPanel panel;
    private final GuildScoreInfo scoreInfo;

    GuildRankClickListener(GuildRankingPanel panel, GuildScoreInfo scoreInfo) {
        this.panel = panel;
        this.scoreInfo = scoreInfo;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Calling super keeps ClickListener's own click handling intact before the screen is
        // pushed.
        super.clicked(event, x, y);

        GuildDetailScreen panel = new GuildDetailScreen(scoreInfo);
        GameContext.sceneManager.push(panel);
    }
}
