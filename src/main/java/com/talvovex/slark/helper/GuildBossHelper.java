/*
 * Static helpers for the guild boss loop: a weighted boss pick, the roll that decides whether it
 * appears, the escape countdown and win points, and the network requests whose handlers update the
 * profile. Shared state is GameContext.profile, with its current boss lid, per-boss level and last
 * found time, plus the bossLevels and bosses tables of GameContext.dynamicResources.guild, indexed
 * by level and by boss position. rollBossEncounter stages a boss in currentGuildBossLidTemp, and
 * GuildBossTimeCallback later checks the cooldown, adjusts the level and promotes that staged lid
 * to current.
 */
package com.talvovex.slark.helper;

import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.Guild;
import com.talvovex.slark.dynamic.DynamicData.Guild.GuildBoss;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GuildMembersHttp;

import java.util.Random;

public class GuildBossHelper {

  /**
   * Cooldown holds only while the escape countdown is positive and the last fight was not won, so
   * a win ends it early.
   */
  public static boolean isBossOnCooldown(long serverTime) {
    return getBossRemainingSeconds(serverTime) > 0 && !GameContext.profile.lastGuildBossWin;
  }

  /**
   * Uses the boss's position in the bosses list as the column into the chosen level's winPoints;
   * bonusIndex is clamped only from above, e.g. with 5 levels an index of 7 becomes 4.
   */
  public static SimpleEncryptedInteger getBossAward(String lid, Integer bonusIndex) {
    int lastLevelIndex = GameContext.dynamicResources.guild.bossLevels.length - 1;

    GuildBoss bossLidEntry = GameContext.dynamicResources.guild.bossesById.get(lid);
    int lidIndex = GameContext.dynamicResources.guild.bosses.indexOf(bossLidEntry);
    if (bonusIndex >= GameContext.dynamicResources.guild.bossLevels.length) {
      bonusIndex = lastLevelIndex;
    }
    return GameContext.dynamicResources.guild.bossLevels[bonusIndex].winPoints[lidIndex];
  }

  public static void fetchServerTimeForBoss(Runnable onSuccess, Runnable onFailure) {
    HttpClient.getServerTime(GameContext.taskExecutor, new GuildBossTimeCallback(onSuccess, onFailure));
  }

  /**
   * Queues every member's donated hero card assets into one group so they load into the bag as a
   * single batch.
   */
  public static void loadDonatedHeroes(GuildMembersHttp.UserHttp[] members, ResourceBag rb) {
    ResourceGroup g = new ResourceGroup();
    for (GuildMembersHttp.UserHttp user : members) {
      ResourceCollector.addCardAssetsBasic(g, GameContext.dynamicResources.getCampaign(user.donate_hero.lid));
    }
    GameContext.assetLoader.loadGroup(rb, g);
    rb.finishLoading();
  }

  /**
   * Rank is 1-based: rank 1 reads entry 0 of the top-10 reward table.
   */
  public static EncryptedInt getBossRankData(int rank) {
    return GameContext.dynamicResources.guild.top10RankingRewardPoints[rank - 1];
  }

  /**
   * Snapshots the player's upgrade level for the hero and for each of its skills; skill_level
   * lines up index by index with the campaign's skills array.
   */
  public static GuildMembersHttp.DonateHeroHttp buildDonateHeroHttp(String heroLid) {
    GuildMembersHttp.DonateHeroHttp hero = new GuildMembersHttp.DonateHeroHttp();
    BossLevelEntry[] skills = GameContext.dynamicResources.getCampaign(heroLid).getStats().skills;
    hero.lid = heroLid;
    hero.skill_level = new Integer[skills.length];
    hero.level = GameContext.profile.upgradeData.getLevelIndexOf(heroLid);
    for (int i = 0; i < skills.length; i++) {
      hero.skill_level[i] = GameContext.profile.upgradeData.getLevelIndexOf(skills[i].lid);
    }
    return hero;
  }

  static void increaseUserGuildBossLevel(String lid) {
    int maxLevelIndex = GameContext.dynamicResources.guild.bossLevels.length - 1;
    int levelIndex = GameContext.profile.getUserGuildBossLevel(GameContext.profile.currentGuildBossLid);
    // The cap is the last level's index, which rollBossEncounter and GuildBossScreen read unclamped.
    if (levelIndex < maxLevelIndex) {
      GameContext.profile.increaseUserGuildBossLevel(lid);
    }
  }

  public static void requestGuildInfo() {
    HttpClient.retrieveGuildInfo(new RetrieveGuildProfileHandler(GameContext.taskExecutor));
  }

  public static void checkGuildMembership() {
    HttpClient.checkGuildMembership(new GuildMembershipCheckHandler(GameContext.taskExecutor));
  }

  /**
   * Weighted pick using a 1 to 100 roll against running totals of each boss's rate, e.g. rates 30,
   * 50, 20 and a roll of 65 fails the first boss (65 > 30), then passes the second (65 <= 80).
   */
  public static String pickRandomBossLid() {
    float roll = 1 + new Random(System.currentTimeMillis()).nextInt(100);
    float chance = 0;
    Guild guild = GameContext.dynamicResources.guild;

    int bossLidLen = guild.bosses.size();
    for (int i = 0; i < bossLidLen; ++i) {
      GuildBoss boss = guild.bosses.get(i);
      if (roll <= chance + boss.rate.get()) {
        return boss.lid;
      }
      chance = chance + boss.rate.get();
    }
    // Reached when the rates sum to less than the roll, so the first boss is the fallback.
    return guild.bosses.get(0).lid;
  }

  /**
   * Stages the picked boss in the temp lid, then rolls 1 to 100 against that boss's level rate, so
   * a rate of 25 succeeds on 25 of the 100 possible rolls.
   */
  public static boolean rollBossEncounter() {
    String bossLid = pickRandomBossLid();
    GameContext.profile.currentGuildBossLidTemp = bossLid;

    int bossLevel = GameContext.profile.getUserGuildBossLevel(bossLid);

    float appearChance = GameContext.dynamicResources.guild.bossLevels[bossLevel].rate.get();

    float roll = 1 + new Random().nextInt(100);
    return roll <= appearChance;
  }

  public static void pushGuildScore() {
    HttpClient.pushGuildScore(new PushGuildScoreHandler(GameContext.taskExecutor));
  }

  public static SimpleEncryptedInteger getCurrentBossAward() {
    return getBossAward(GameContext.profile.currentGuildBossLid, GameContext.profile.getUserGuildBossLevel(GameContext.profile.currentGuildBossLid));
  }

  /**
   * Seconds left before the current boss escapes: the level's escape time in milliseconds minus
   * the time since it was found, e.g. 3600 s escape and 600000 ms elapsed give (3600000 - 600000)
   * / 1000 = 3000.
   */
  public static float getBossRemainingSeconds(long serverTime) {
    long lastBossFoundTime = GameContext.profile.lastGuildBossFoundTime.get();
    int levelIndex = GameContext.profile.getUserGuildBossLevel(GameContext.profile.currentGuildBossLid);
    if (levelIndex >= GameContext.dynamicResources.guild.bossLevels.length) {
      levelIndex = GameContext.dynamicResources.guild.bossLevels.length - 1;
    }
    long passedTimeMs = serverTime - lastBossFoundTime;
    return (GameContext.dynamicResources.guild.bossLevels[levelIndex].escapeTimeInSeconds.get() * 1000 - passedTimeMs) / 1000L;
  }
}
