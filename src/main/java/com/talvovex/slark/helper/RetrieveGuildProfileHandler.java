/*
 * Applies a fetched guild profile to the local player profile and routes the UI. With guild info
 * it stores the ids and donated hero, resets season state when the server season is newer, records
 * the season in the ranking reward history and opens the guild detail screen. Without info it
 * wipes the local guild state and shows guild search over the home screen. Server errors show the
 * message, parse or apply exceptions are only logged, and a failed request shows a toast and goes
 * home.
 */
package com.talvovex.slark.helper;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.GuildRankingUserData;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GuildInfoHttp;
import com.talvovex.slark.scene.GuildDetailScreen2;
import com.talvovex.slark.scene.GuildSearchScreen;
import com.talvovex.slark.scene.HomeScreen;

class RetrieveGuildProfileHandler extends HttpCallback {

  RetrieveGuildProfileHandler(TaskExecutor taskExecutor) {
    super(taskExecutor);
  }

  @Override
  protected void run() {
    if (success && responseCode == 200) {
      try {
        GuildInfoHttp result = HttpClient.fromJson(GuildInfoHttp.class, response);
        if (result.errorcode == 0) {
          if (result.info != null) {
            GameContext.profile.setGuildId(result.info.id);
            GameContext.profile.setGuildMembershipId(result.info.membership_id);
            GameContext.profile.donatedGuildHero = result.info.donate_hero.lid;
            GameContext.profile.donatedGuildHeroForApplying.clear();
            // A newer season resets the score and boss levels and clears the pending upload flag,
            // so the old season's score is not queued for upload; an equal or older season id
            // leaves them as they are.
            if (GameContext.profile.guildSeasonId.get() < result.info.season_id) {
              GameContext.profile.guildScores.set(0);
              GameContext.profile.guildSeasonId.set(result.info.season_id);
              GameContext.profile.shouldUpdateGuildScoreToServer = false;
              GameContext.profile.userGuildBossLevel.clear();
            }

            // History is keyed by the season id as a string; an existing entry keeps its
            // receivedReward value and only gets a refreshed guild id and name, while a new one
            // starts unclaimed.
            GuildRankingUserData rewardData = GameContext.profile.guildRankingRewardHistory.get(result.info.season_id.toString());
            if (rewardData != null) {
              rewardData.seasonId = result.info.season_id;
              rewardData.guildId = result.info.id;
              rewardData.guildName = result.info.name;
            } else {
              GuildRankingUserData guildRankingUserData = new GuildRankingUserData();
              guildRankingUserData.seasonId = result.info.season_id;
              guildRankingUserData.guildId = result.info.id;
              guildRankingUserData.guildName = result.info.name;
              guildRankingUserData.receivedReward = false;
              GameContext.profile.guildRankingRewardHistory.put(guildRankingUserData.seasonId.toString(), guildRankingUserData);
            }

            GameContext.profileStorage.save();
            HttpClient.onGuildInfoChanged();
            GameContext.sceneManager.goTo(new GuildDetailScreen2(result.info).setRankingUsers(result.previous_ranking));
          } else {
            GameContext.profile.setGuildId(0);
            GameContext.profile.setGuildMembershipId(0);
            GameContext.profile.donatedGuildHero = null;
            GameContext.profile.donatedGuildHeroForApplying.clear();
            GameContext.profile.guildScores.set(0);
            GameContext.profile.guildSeasonId.set(0);
            GameContext.profile.lastGuildBossWin = false;
            GameContext.profile.lastGuildBossFoundTime.set(0L);
            GameContext.profile.borrowedGuildHeroesTime.clear();
            GameContext.profileStorage.save();
            HttpClient.onGuildInfoChanged();

            // Going home only when not already there keeps an existing home screen in place, and
            // the search screen is pushed on top either way.
            if (!(GameContext.sceneManager.peekScene() instanceof HomeScreen)) {
              GameContext.sceneManager.goTo(new HomeScreen());
            }
            GameContext.sceneManager.push(new GuildSearchScreen());
          }
        } 
        else {
          UiHelper.showMessage("error: ", result.message);
        }
      } 
      catch (Exception e) {
        Log2.error("Error parsing retrive profile result", e);
      }
    } 
    else {
      Log2.info("Cannot request to retrive profile");
      UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
      GameContext.sceneManager.goTo(new HomeScreen());
    }
  }
}
