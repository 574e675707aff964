/*
 * Receives the confirmation dialog's answer about completing a conquer quest now. The completion
 * action runs only for a confirmed answer when the fast-complete price is affordable, and the
 * analytics event is logged after it.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ResourceConsumer;

class QuestConfirmCallback implements Callback<Boolean> {

    final ConquerQuestNowListener owner;

    private final Runnable onDone;

    private final DynamicData.Conquer.ConquerQuest questData;

    QuestConfirmCallback(ConquerQuestNowListener owner, DynamicData.Conquer.ConquerQuest questData, Runnable onDone) {
        this.owner = owner;
        this.questData = questData;
        this.onDone = onDone;
    }

    @Override
    public void accept(Object sender, Boolean confirmed) {
        // A false answer or an unaffordable price leaves the quest untouched and logs nothing.
        if (confirmed && ResourceConsumer.canAfford(questData.fastCompletePrice)) {
            onDone.run();

            // Analytics
            AnalyticsEvents.logConquerCompleteNowClick();
        }
    }
}
