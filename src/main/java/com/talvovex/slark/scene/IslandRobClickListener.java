/*
 * Click handler for an island button. An unlocked button is locked and the busy flag is set while
 * a version check runs on the screen's executor; IslandJoinCallback undoes both when the check
 * answers. A click on a locked button that is not busy shows which campaign level must be won to
 * unlock it. Any click also removes the optional image.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.AiHeroEntry;
import com.talvovex.slark.dynamic.DynamicData.BossPartyEntry.CampaignLevelPosition;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.scene.CampaignMapScreen.LevelButton;

import java.util.concurrent.atomic.AtomicBoolean;

class IslandRobClickListener extends ClickListener {

    final CampaignMapScreen screen;

    private final LevelButton islandButton;

    private final AtomicBoolean busy;

    private final CampaignLevelPosition position;

    private final Image image;

    private final AiHeroEntry island;

    IslandRobClickListener(CampaignMapScreen screen, LevelButton islandButton, AtomicBoolean busy, CampaignLevelPosition position, Image image,
            AiHeroEntry island) {
        this.screen = screen;
        this.islandButton = islandButton;
        this.busy = busy;
        this.position = position;
        this.image = image;
        this.island = island;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The unlocked state doubles as a guard: locking it here stops a second tap from starting
        // another check while one is running.
        if (islandButton.isUnlocked()) {
            islandButton.setUnlocked(false);
            busy.set(true);
            HttpClient.checkVersion("island_farm_rob", screen.executor, new IslandJoinCallback(this, islandButton, busy, island));
        } else {
            // A locked button with the busy flag set means a check is in flight, so no unlock hint
            // is shown.
            if (!busy.get()) {
                UiHelper.showAutoToast(GameContext.translations.win_level_to_unlock_tmp(
                        GameContext.dynamicResources.getCampaignLevel(position.winLevelToUnlock).name));
            }
        }
        if (image != null)
            image.remove();
    }
}
