/*
 * Handles a click on the previous tab's claim button by asking the scene to claim the stored rank
 * reward for the fetched party's id, then logging the click. The button is passed along so the
 * scene can disable it before the request.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.dynamic.DynamicData.Reward;
import com.talvovex.slark.http.model.BossPartyRanksHttp;

class ClaimListener extends ChangeListener {
    final BossPartyRankingScene scene;
    private final TextButton claimButton;
    private final int rank;
    private final BossPartyRanksHttp rankHttp;
    private final Reward reward;
    ClaimListener(BossPartyRankingScene bossPartyRankingScene,
            BossPartyRanksHttp rankHttp, int finalRank, Reward finalReward,
            TextButton claimButton) {
        scene = bossPartyRankingScene;
        this.rankHttp = rankHttp;
        rank = finalRank;
        reward = finalReward;
        this.claimButton = claimButton;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The pot id is taken from the fetched ranks' boss_party_id, not from the scene's own
        // info.
        scene.claimFeaturedReward(
                rankHttp.info.boss_party_id, rank, reward, claimButton);
        AnalyticsEvents.logBossPartyClaimRankClick();
    }
}
