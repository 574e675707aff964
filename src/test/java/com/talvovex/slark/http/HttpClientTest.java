package com.talvovex.slark.http;

import com.talvovex.jarvis.http.DynamicConfig;
import com.talvovex.jarvis.http.Http;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.model.RewardText;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.http.model.ClaimAdPointResultHttp;
import com.talvovex.slark.http.model.ErrorableHttp;
import com.talvovex.slark.http.model.FarmRobHistoryHttp;
import com.talvovex.slark.http.model.GuildListHttp;
import com.talvovex.slark.http.model.HouseHttp;
import com.talvovex.slark.http.model.IslandPlayersHttp;
import com.talvovex.slark.http.model.RaceInfoHttp;
import com.talvovex.slark.http.model.RaceResultHttp;
import com.talvovex.slark.http.model.RaceType;
import com.talvovex.slark.http.model.RaceUserInfoHttp;
import com.talvovex.slark.http.model.RaceUserRewardHttp;
import com.talvovex.slark.http.model.RegionTopHttp;
import com.talvovex.slark.http.model.ServerBossHttp;
import com.talvovex.slark.http.model.ServerBossStatusHttp;
import com.talvovex.slark.http.model.SwapHousesPlaceResultHttp;
import com.talvovex.slark.http.model.UserLogInResultHttp;
import com.talvovex.slark.http.model.UserSignInResultHttp;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Talks through HttpClient to the game HTTP server stand-in, started in this process on
 * GameConfig.HTTP_PORT, and reads the replies with the models the game's callbacks read them with.
 */
public class HttpClientTest {

    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private String await(ReplyCallback callback) throws InterruptedException {
        return standIn.await(callback);
    }

    @Test
    public void registerLogInAndSyncProfile() throws Exception {
        ReplyCallback register = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.register("tester", "secret1", register);
        UserSignInResultHttp signIn = HttpClient.fromJson(UserSignInResultHttp.class, await(register));
        Assert.assertEquals(0, signIn.errorcode.intValue());
        Assert.assertEquals("tester", signIn.user_name);

        // The name is taken now, whatever its case.
        ReplyCallback again = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.register("TESTER", "other", again);
        Assert.assertEquals(1, HttpClient.fromJson(UserSignInResultHttp.class, await(again)).errorcode.intValue());

        // The new account's profile goes to the server; the answer marks it with its stamp.
        standIn.use(signIn.user_id, "secret1");
        GameContext.profile.donatedGuildHero = "hero_on_server";
        standIn.syncProfile();
        Assert.assertNotEquals(0L, GameContext.profile.stamp);

        ReplyCallback logIn = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.logIn("tester", "secret1", logIn);
        UserLogInResultHttp result = HttpClient.fromJson(UserLogInResultHttp.class, await(logIn));
        Assert.assertEquals(0, result.errorcode.intValue());
        Assert.assertEquals(signIn.user_id, result.user_id);
        Assert.assertEquals("hero_on_server", HttpClient.fromJson(Profile.class, result.config).donatedGuildHero);

        ReplyCallback wrong = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.logIn("tester", "secret2", wrong);
        Assert.assertEquals(10, HttpClient.fromJson(UserLogInResultHttp.class, await(wrong)).errorcode.intValue());
    }

    private String ping(boolean start) throws InterruptedException {
        PingOutcome outcome = new PingOutcome();
        if (start) {
            HttpClient.requestPingStart(outcome);
        } else {
            HttpClient.requestPing(outcome);
        }
        for (int i = 0; i < 500 && outcome.outcome == null; i++) {
            standIn.step();
        }
        return outcome.outcome;
    }

    @Test
    public void pingIsInvalidOnceAnotherDeviceStartsASession() throws Exception {
        int userId = standIn.signIn("pinger", "secret1");

        Assert.assertEquals("valid", ping(true));
        Assert.assertEquals("valid", ping(false));

        // The same account starts a session on another device.
        Http.HttpResponse other = Http.post("http://" + GameConfig.SERVER_HOST + ":" + GameConfig.HTTP_PORT + "/user/ping_start",
                DynamicConfig.paramsMap("user_id", userId, "password", "secret1", "session", "other-device",
                        "payload", "p"));
        Assert.assertTrue(other.success);

        Assert.assertEquals("invalid", ping(false));
    }

    /** Scores in the races as a won battle does (UpdateRatingRequest), and waits for the answer. */
    private void score(int delta) throws InterruptedException {
        int before = GameContext.CommonState.ratingReward;
        HttpClient.submitRating(1000, delta, 1f);
        for (int i = 0; i < 500 && GameContext.CommonState.ratingReward == before; i++) {
            standIn.step();
        }
        Assert.assertEquals(before + delta, GameContext.CommonState.ratingReward);
    }

    /** The time in UTC. */
    private static Calendar utc(long millis) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(millis);
        return c;
    }

    /**
     * The lobby's race tabs (RaceInfoRequest) and the race history (RaceResultCallback) show each
     * race type's own race: the player's score in it, its reward, and its start and end at the turn
     * of a day, a week (Monday) or a month. A race pays nothing while it runs.
     */
    @Test
    public void eachRaceTypeShowsItsOwnRace() throws Exception {
        int userId = standIn.signIn("racer", "secret1");
        score(7);
        int[] fields = {Calendar.HOUR_OF_DAY, Calendar.DAY_OF_WEEK, Calendar.DAY_OF_MONTH};
        int[] turns = {0, Calendar.MONDAY, 1};
        for (RaceType type : RaceType.values()) {
            ReplyCallback info = new ReplyCallback(GameContext.taskExecutor);
            HttpClient.requestRaceInfo(type, info);
            RaceInfoHttp current = HttpClient.fromJson(RaceInfoHttp.class, await(info));
            Assert.assertTrue(new DynamicData.Reward(current.reward).gold.get() > 0);
            Calendar end = utc(System.currentTimeMillis() + (current.remain_seconds + 1) * 1000L);
            Assert.assertEquals(type.name(), turns[type.index], end.get(fields[type.index]));
            boolean listed = false;
            for (RaceUserInfoHttp rank : current.list) {
                listed |= rank.user_id == userId && rank.score == 7;
            }
            Assert.assertTrue(type.name(), listed);

            ReplyCallback result = new ReplyCallback(GameContext.taskExecutor);
            HttpClient.loadRaceResult(type, 1, result);
            RaceResultHttp last = HttpClient.fromJson(RaceResultHttp.class, await(result));
            Assert.assertTrue(new DynamicData.Reward(last.reward).gems.get() > 0);
            Assert.assertEquals(1, (int) last.list[0].rank);
            Calendar start = utc(DailyTimeUtil.parseDateTime(last.start));
            Assert.assertEquals(type.name(), turns[type.index], start.get(fields[type.index]));
        }
        Assert.assertEquals(0, raceRewards().length);
    }

    private RaceUserRewardHttp[] raceRewards() throws InterruptedException {
        ReplyCallback rewards = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.requestRaceRewards(rewards);
        return HttpClient.fromJson(RaceUserRewardHttp[].class, RaceUserRewardHttp.class, await(rewards));
    }

    private int claimRace(int raceId) throws InterruptedException {
        ReplyCallback claim = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.claimRaceReward(raceId, claim);
        return HttpClient.fromJson(ErrorableHttp.class, await(claim)).errorcode;
    }

    /**
     * The rewards that the splash asks for (RaceRewardsHandler) are those of the ended races the
     * player placed in the first places of, each the reward that the lobby announces, once
     * (RaceRewardScene); an account that the server no longer knows by this password gets none,
     * in the list's shape.
     */
    @Test
    public void raceRewardsAreTheAnnouncedOnesOfEndedRaces() throws Exception {
        File kept = Files.createTempDirectory("race-state").toFile();
        standIn.stop();
        standIn = new StandIn(kept);
        int userId = standIn.signIn("winner", "secret1");
        score(7);
        int today = (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()) * 10 + RaceType.Daily.code;
        Assert.assertNotEquals(0, claimRace(today));

        // A day later: the kept state has the score in yesterday's daily race, which has ended.
        standIn.stop();
        Path state = new File(kept, "state.json").toPath();
        String text = new String(Files.readAllBytes(state), "UTF-8");
        Files.write(state, text.replace("\"" + today + "\":7", "\"" + (today - 10) + "\":7").getBytes("UTF-8"));
        standIn = new StandIn(kept);
        standIn.use(userId, "secret1");
        ReplyCallback info = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.requestRaceInfo(RaceType.Daily, info);
        RewardText announced = HttpClient.fromJson(RaceInfoHttp.class, await(info)).reward;
        RaceUserRewardHttp[] rewards = raceRewards();
        Assert.assertEquals(1, rewards.length);
        Assert.assertEquals(today - 10, (int) rewards[0].race_info_id);
        Assert.assertEquals(announced.gold, rewards[0].reward.gold);
        Assert.assertEquals(announced.gems, rewards[0].reward.gems);

        Assert.assertEquals(0, claimRace(today - 10));
        Assert.assertEquals(0, raceRewards().length);
        standIn.use(userId, "changed elsewhere");
        Assert.assertEquals(0, raceRewards().length);
    }

    /**
     * The guilds a player applied to (GuildSearchScreen) show the hero that the player sent with
     * the request.
     */
    @Test
    public void appliedGuildShowsTheHeroSentWithTheRequest() throws Exception {
        standIn.signIn("leader", "secret1");
        ReplyCallback create = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.createGuild("Wolves", "", 0, "{\"lid\":\"hero_leader\",\"level\":3}", create);
        Assert.assertNotNull(await(create));

        standIn.signIn("applicant", "secret2");
        ReplyCallback search = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.searchGuilds("Wolves", search);
        GuildListHttp.GuildInfo wolves = HttpClient.fromJson(GuildListHttp.class, await(search)).list[0];
        ReplyCallback apply = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.applyGuild(wolves.id, "{\"lid\":\"hero_sent\",\"level\":1}", apply);
        Assert.assertNotNull(await(apply));

        ReplyCallback applied = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.getAppliedGuilds(applied);
        GuildListHttp.GuildInfo row = HttpClient.fromJson(GuildListHttp.class, await(applied)).list[0];
        Assert.assertEquals(wolves.id, row.id);
        Assert.assertEquals("hero_sent", row.donate_hero.lid);
    }

    /**
     * The server boss's information (ServerBossInfoDialog) shows its last-hit reward as a range,
     * and its health is one that players bring down.
     */
    @Test
    public void serverBossCanBeBroughtDownToItsLastHit() throws Exception {
        standIn.signIn("hunter", "secret1");

        ReplyCallback current = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.fetchServerBoss(current);
        ServerBossHttp.ServerBossInfoHttp.ServerBossRewardsHttp rewards =
                HttpClient.fromJson(ServerBossHttp.class, await(current)).info.rewards;
        DynamicData.Reward from = new DynamicData.Reward(rewards.lastHit(), -1);
        DynamicData.Reward to = new DynamicData.Reward(rewards.lastHit(), 1);
        Assert.assertTrue(from.gold.get() > 0);
        Assert.assertTrue(to.gold.get() > from.gold.get());

        // A player alone brings it down in a few fights of some 1,800 each: the last one is the
        // last hit, and then the rank reward can be claimed (ServerBossRewardDialog).
        String reply = null;
        for (int fight = 0; fight < 5 && !"last hit".equals(reply); fight++) {
            ReplyCallback damage = new ReplyCallback(GameContext.taskExecutor);
            HttpClient.submitBossDamage(1, "hero_knight", 1800, true, 60f, damage);
            reply = await(damage);
        }
        Assert.assertEquals("last hit", reply);
        ReplyCallback status = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.fetchBossStatus(1, status);
        ServerBossStatusHttp dead = HttpClient.fromJson(ServerBossStatusHttp.class, await(status));
        Assert.assertEquals(dead.health, dead.damaged);
        ReplyCallback claim = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.claimReward(1, 1, claim);
        Assert.assertEquals("ok", await(claim));
    }

    private HouseHttp house(int region) throws InterruptedException {
        ReplyCallback get = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.getHouse(region, get);
        return HttpClient.fromJson(HouseHttp.class, await(get));
    }

    private void createHouses() throws InterruptedException {
        FlagRunnable created = new FlagRunnable();
        HttpClient.createHouse(created);
        for (int i = 0; i < 500 && !created.ran; i++) {
            standIn.step();
        }
        Assert.assertTrue(created.ran);
    }

    /**
     * A new player's houses (AdHouseScene) start at the first tower level with no hero; an
     * upgrade (HouseDetailsRequest) is answered with the house as kept, in its own region only.
     */
    @Test
    public void housesAreCreatedAndKeepTheirDetailsByRegion() throws Exception {
        standIn.signIn("builder", "secret1");
        createHouses();
        HouseHttp first = house(1);
        Assert.assertEquals(1, first.details.tower_level.intValue());
        Assert.assertNull(first.details.hero);

        HouseHttp.HouseDetailsHttp details = new HouseHttp.HouseDetailsHttp();
        details.tower_level = 2;
        details.hero = "hero_knight";
        details.hero_level = 3;
        ReplyCallback update = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.updateHouseDetails(1, HttpClient.toJson(details), update);
        HouseHttp upgraded = HttpClient.fromJson(HouseHttp.class, await(update));
        Assert.assertEquals(0, upgraded.errorcode.intValue());
        Assert.assertEquals(2, upgraded.details.tower_level.intValue());
        Assert.assertEquals("hero_knight", upgraded.details.hero);

        Assert.assertEquals(2, house(1).details.tower_level.intValue());
        Assert.assertEquals(1, house(2).details.tower_level.intValue());
        Assert.assertNull(house(2).details.hero);
    }

    /** Wins an attack from the first region's house on the house at the place, as HouseAttackResultScene sends it. */
    private SwapHousesPlaceResultHttp win(int place) throws InterruptedException {
        ReplyCallback top = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.fetchRegionTop(1, top);
        int defender = HttpClient.fromJson(RegionTopHttp.class, await(top)).list[place - 1].user_id;
        ReplyCallback result = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.submitAdBattleWin(1, defender, 0, 0, 0, 1, 0, 60, result);
        return HttpClient.fromJson(SwapHousesPlaceResultHttp.class, await(result));
    }

    /**
     * A new house starts below the seeded ones; a won attack (SwapHousesPlaceHandler) swaps places
     * with a house above and answers the best place from before it, which the first-reach rewards
     * count from. A win over a house below and a claim of the rooks (AdPointClaimListener) keep the place.
     */
    @Test
    public void aWinSwapsPlacesWithAHouseAboveAndAClaimKeepsThePlace() throws Exception {
        standIn.signIn("attacker", "secret1");
        createHouses();
        Assert.assertEquals(4, house(1).place.intValue());
        Assert.assertEquals(3, win(3).attacker_place_after.intValue());
        SwapHousesPlaceResultHttp second = win(2);
        Assert.assertEquals(2, second.attacker_place_after.intValue());
        Assert.assertEquals(3, second.attacker_last_highest_place.intValue());
        Assert.assertEquals(2, win(4).attacker_place_after.intValue());

        ReplyCallback claim = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.claimAdPoint(1, claim);
        Assert.assertTrue(HttpClient.fromJson(ClaimAdPointResultHttp.class, await(claim)).point > 0);
        Assert.assertEquals(2, house(1).place.intValue());
    }

    /**
     * The island history (FarmRobHistoryScene) names each action as the scene reads it: a farm
     * started, robbed and defended against robbers, newest first. A robber finds the farm first,
     * and no longer once it is claimed.
     */
    @Test
    public void islandHistoryNamesFarmAndRobActions() throws Exception {
        int farmer = standIn.signIn("farmer", "secret1");
        ReplyCallback start = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.startFarm(1, "hero_knight", 100, 60, 0, 0, start);
        Assert.assertNotNull(await(start));

        // The robber's search finds the farmer among the island's players.
        standIn.signIn("robber", "secret2");
        ReplyCallback search = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.fetchIslandPlayers(1, 3, 60, search);
        Assert.assertEquals("farmer", HttpClient.fromJson(IslandPlayersHttp.class, await(search)).list[0].user_name);
        RewardText robbed = new RewardText();
        robbed.gold = 10;
        ReplyCallback won = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.robIslandPlayer(1, "hero_knight", farmer, "farmer", "hero_knight", HttpClient.toJson(robbed), won);
        Assert.assertNotNull(await(won));
        ReplyCallback lost = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.robIslandPlayer(1, "hero_knight", farmer, "farmer", "hero_knight", null, lost);
        Assert.assertNotNull(await(lost));

        standIn.use(farmer, "secret1");
        ReplyCallback history = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.requestFarmRobHistory(1, history);
        FarmRobHistoryHttp.FarmRobTrackHttp[] list = HttpClient.fromJson(FarmRobHistoryHttp.class, await(history)).list;
        Assert.assertEquals(3, list.length);
        Assert.assertEquals("defended", list[0].action);
        Assert.assertEquals("robbed", list[1].action);
        Assert.assertEquals("robber", list[1].robber_user_name);
        Assert.assertEquals(10, list[1].robbed_reward.gold.intValue());
        Assert.assertEquals("start_farm", list[2].action);

        // Once the farmer has claimed it, the farm has nothing left to rob.
        ReplyCallback claim = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.claimFarmReward(1, "hero_knight", 100, 60, "{\"gold\":90}", claim);
        Assert.assertNotNull(await(claim));
        standIn.signIn("late robber", "secret3");
        ReplyCallback late = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.fetchIslandPlayers(1, 3, 60, late);
        for (IslandPlayersHttp.IslandPlayerHttp player : HttpClient.fromJson(IslandPlayersHttp.class, await(late)).list) {
            Assert.assertNotEquals("farmer", player.user_name);
        }
    }
}
