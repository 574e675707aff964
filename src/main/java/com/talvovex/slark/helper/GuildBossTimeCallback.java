/*
 * Handles the server time fetched for a guild boss encounter: a timeout or active cooldown runs
 * onFailure, otherwise it runs onSuccess, stamps the find time, moves the previous boss's level up
 * after a win or down (not below 0) after a loss, promotes the staged boss to current, saves the
 * profile and opens the boss screen.
 */
package com.talvovex.slark.helper;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.ServerTimeCallback;
import com.talvovex.slark.scene.GuildBossScreen;

class GuildBossTimeCallback implements ServerTimeCallback {

  private final Runnable onSuccess;
  private final Runnable onFailure;

  GuildBossTimeCallback(Runnable onSuccess, Runnable onFailure) {
    this.onSuccess = onSuccess;
    this.onFailure = onFailure;
  }

  @Override
  public void onTimeout() {
    onFailure.run();
    UiHelper.showAutoToast("Error getting server time");
  }

  @Override
  public void onServerTime(long serverTime) {
    if (!GuildBossHelper.isBossOnCooldown(serverTime)) {
      onSuccess.run();
      // Stamping the find time and switching the current lid before computing the countdown makes
      // the screen start from the new boss's full escape time.
      GameContext.profile.lastGuildBossFoundTime.set(serverTime);

      // At this point, should check last guild boss win/loss and increase/decrease
      if (GameContext.profile.lastGuildBossWin) {
        GuildBossHelper.increaseUserGuildBossLevel(GameContext.profile.currentGuildBossLid);
      } else {
        if (GameContext.profile.getUserGuildBossLevel(GameContext.profile.currentGuildBossLid) > 0) {
          GameContext.profile.decreaseUserGuildBossLevel(GameContext.profile.currentGuildBossLid);
        }
      }
      GameContext.profile.lastGuildBossWin = false;
      GameContext.profile.currentGuildBossLid = GameContext.profile.currentGuildBossLidTemp;
      GameContext.profileStorage.save();
      GameContext.sceneManager.push(new GuildBossScreen(GuildBossHelper.getBossRemainingSeconds(serverTime)));
    } else {
      onFailure.run();
    }
  }
}
