/*
 * Finishes an island join after a version check. Every outcome re-enables the island button and
 * clears the shared busy flag that IslandRobClickListener set before starting the check. When the
 * game is up to date, a logged-in player goes to the island action scene with the client's last
 * server time. Otherwise a toast asks them to log in, and an IslandJoinRunnable is passed to the
 * login request.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.AiHeroEntry;
import com.talvovex.slark.helper.LoginUtils;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.GameVersionCallback;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.scene.CampaignMapScreen.LevelButton;

import java.util.concurrent.atomic.AtomicBoolean;

class IslandJoinCallback implements GameVersionCallback {

    final IslandRobClickListener owner;

    private final LevelButton islandButton;

    private final AtomicBoolean busy;

    private final AiHeroEntry island;

    IslandJoinCallback(IslandRobClickListener owner, LevelButton islandButton, AtomicBoolean busy, AiHeroEntry island) {
        this.owner = owner;
        this.islandButton = islandButton;
        this.busy = busy;
        this.island = island;
    }

    @Override
    public void onVersionMismatch(boolean requireToUpdate, boolean hasNewVersion) {
        // A required update blocks joining; an optional one is treated the same as up to date.
        if (requireToUpdate) {
            UiHelper.showAutoToast(GameContext.translations.need_update_game_application_to_continue);
            islandButton.setUnlocked(true);
            busy.set(false);
            return;
        }
        onUpToDate();
    }

    @Override
    public void onUpToDate() {
        // The button and flag are reset first, so the button is usable again whichever branch
        // follows.
        islandButton.setUnlocked(true);
        busy.set(false);
        if (LoginUtils.isLoggedIn()) {
            GameContext.sceneManager.push(new IslandActionScene(island, HttpClient.serverTime));
        } else {
            UiHelper.showAutoToast(GameContext.translations.log_in_to_join_islands);
            LoginUtils.requireLogin(new IslandJoinRunnable(this, island));
        }
    }

    @Override
    public void onVersionCheckFailed() {
        // A failed check resets the same state as the other paths, so it does not leave the button
        // locked or the flag set.
        UiHelper.showMessage(GameContext.translations.can_not_connect_to_server, GameContext.translations.cant_connect_to_server);
        islandButton.setUnlocked(true);
        busy.set(false);
    }
}
