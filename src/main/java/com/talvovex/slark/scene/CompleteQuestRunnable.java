package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.ConquerQuestUserData;
import com.talvovex.slark.dynamic.DynamicData.Conquer;

import java.util.Iterator;

/**
 * Finalizes a completed quest: removes it from the active list, grants rewards,
 * and refreshes the UI.
 */
class CompleteQuestRunnable implements Runnable {
    /**
     * The same instance backs both the claim and the fast-complete buttons of a row.
     */
    final ConquerScene conquerScene;
    private final ConquerQuestUserData userData;
    private final Conquer.ConquerQuest questDef;

	CompleteQuestRunnable(ConquerScene scene, ConquerQuestUserData userData, Conquer.ConquerQuest questDef) {
        this.conquerScene = scene;
        this.userData = userData;
        this.questDef = questDef;
    }

    @Override
    public void run() {
        // Matching is by identity, and break removes at most one entry, so another entry with the
        // same questId stays.
        for (Iterator<ConquerQuestUserData> it = GameContext.profile.conquerQuestUserDataList.iterator(); it.hasNext(); ) {
            if (it.next() == userData) {
                it.remove();
                break;
            }
        }

        // The entry is removed before the refresh, so the rebuilt list no longer shows it.
        conquerScene.grantRewards(questDef.reward);
        conquerScene.refreshQuestList();
        conquerScene.refreshUpgradeSection();

        // Report the completed quest when the platform services are available
        if (GameContext.platform.playGamesEnabled) {
            GameContext.platform.getSocialService().incrementEvent(GameContext.platform.linkM, 1);
        }
    }
}
