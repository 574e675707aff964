/*
 * Handles a tap on the generate button. New quests can be requested only when the profile's quest
 * list is empty, which happens once every quest has been claimed and removed.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.ui.TimedButton;

/**
 * Listener for the "Generate New Quest" button in the Conquer Scene.
 * Checks if there are remaining quests in the profile before proceeding.
 */
class GenerateQuestListener extends ChangeListener {
    final ConquerScene conquerScene;
    private final TimedButton generateButton;

	GenerateQuestListener(ConquerScene scene, TimedButton button) {
        this.conquerScene = scene;
        this.generateButton = button;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        Profile profile = GameContext.profile;
        if (profile.conquerQuestUserDataList.size() == 0) {
            // The request goes through the scene's requestQueue, and GenerateQuestCallback decides
            // whether a refresh slot allows regeneration.
            HttpClient.requestServerTime(conquerScene.requestQueue,
                    new GenerateQuestCallback(this, profile, generateButton));
        } else {
            UiHelper.showAutoToast(GameContext.translations.all_quest_need_to_be_completed);
        }
    }
}
