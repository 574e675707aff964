/*
 * Starts a conquer quest on click if the concurrent-quest cap allows, by stamping the quest's user
 * data with the current time. Otherwise it shows a formatted message naming the cap.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.ConquerQuestUserData;
import com.talvovex.slark.helper.UiHelper;

class StartQuestListener extends ChangeListener {
    final ConquerScene owner;

    private final ConquerQuestUserData userData;

    StartQuestListener(ConquerScene owner, ConquerQuestUserData userData) {
        this.owner = owner;
        this.userData = userData;
    }

    @Override
    public void changed(ChangeEvent event, Actor target) {
        int currentStartedQuests = owner.countStartedQuests();
        // The cap is the base maximum plus the current level's bonus, e.g. 3 plus 1 gives 4, so
        // with four quests started a fifth is refused.
        int maxConcurrentQuest = GameContext.dynamicResources.conquer.maxConcurrentQuests
                + owner.currentLevel.incMaxConcurrentQuests;

        if (currentStartedQuests >= maxConcurrentQuest) {
            UiHelper.showFormatted(
                    GameContext.translations
                        .can_do_max_quest_btmp(maxConcurrentQuest));
        } else {
            userData.startTime = System.currentTimeMillis();

            // Analytics
            AnalyticsEvents.logConquerStartClick();
        }

        // Refreshes on both branches, so the list shows either the new start time or the unchanged
        // state.
        owner.refreshQuestList();
    }

}
