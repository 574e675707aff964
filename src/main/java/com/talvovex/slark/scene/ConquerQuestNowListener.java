/*
 * Handles a click on a conquer quest's complete-now button. It opens a confirmation dialog with a
 * translated title and description. It then hands the quest data and the completion action to a
 * QuestConfirmCallback, which reacts to the dialog's answer.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dialog.ConfirmDialog;

class ConquerQuestNowListener extends ChangeListener {
    final ConquerScene owner;

    private final Runnable onDone;

    private final DynamicData.Conquer.ConquerQuest questData;

    ConquerQuestNowListener(ConquerScene owner, DynamicData.Conquer.ConquerQuest questData, Runnable onDone) {
        this.owner = owner;
        this.questData = questData;
        this.onDone = onDone;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        ConfirmDialog confirmDialog = new ConfirmDialog(
                GameContext.translations.complete_conquer_quest_now,
                GameContext.translations.complete_conquer_quest_now_description
        );
        // Nothing completes here; onDone runs later, and only if the callback receives a
        // confirmation.
        GameContext.sceneManager.pushScene(confirmDialog, new QuestConfirmCallback(this, questData, onDone));
    }
}
