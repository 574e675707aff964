package com.talvovex.slark.http;

import com.talvovex.jarvis.http.DynamicConfig;
import com.talvovex.jarvis.http.Http;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.model.RewardText;
import com.talvovex.slark.http.model.FarmRobHistoryHttp;
import com.talvovex.slark.http.model.HouseHttp;
import com.talvovex.slark.http.model.IslandPlayersHttp;
import com.talvovex.slark.http.model.RaceInfoHttp;
import com.talvovex.slark.http.model.RaceResultHttp;
import com.talvovex.slark.http.model.RaceType;
import com.talvovex.slark.http.model.ServerBossHttp;
import com.talvovex.slark.http.model.UserLogInResultHttp;
import com.talvovex.slark.http.model.UserSignInResultHttp;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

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
        ReplyCallback register = new ReplyCallback(GameContext.session);
        HttpClient.register("tester", "secret1", register);
        UserSignInResultHttp signIn = HttpClient.fromJson(UserSignInResultHttp.class, await(register));
        Assert.assertEquals(0, signIn.errorcode.intValue());
        Assert.assertEquals("tester", signIn.user_name);

        // The name is taken now, whatever its case.
        ReplyCallback again = new ReplyCallback(GameContext.session);
        HttpClient.register("TESTER", "other", again);
        Assert.assertEquals(1, HttpClient.fromJson(UserSignInResultHttp.class, await(again)).errorcode.intValue());

        // The new account's profile goes to the server; the answer marks it with its stamp.
        standIn.use(signIn.user_id, "secret1");
        GameContext.profile.donatedGuildHero = "hero_on_server";
        standIn.syncProfile();
        Assert.assertNotEquals(0L, GameContext.profile.stamp);

        ReplyCallback logIn = new ReplyCallback(GameContext.session);
        HttpClient.logIn("tester", "secret1", logIn);
        UserLogInResultHttp result = HttpClient.fromJson(UserLogInResultHttp.class, await(logIn));
        Assert.assertEquals(0, result.errorcode.intValue());
        Assert.assertEquals(signIn.user_id, result.user_id);
        Assert.assertEquals("hero_on_server", HttpClient.fromJson(Profile.class, result.config).donatedGuildHero);

        ReplyCallback wrong = new ReplyCallback(GameContext.session);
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

    /**
     * The lobby's race ranks and history (RaceInfoRequest, RaceResultCallback) show the race's
     * reward.
     */
    @Test
    public void raceInfoAndResultCarryTheirReward() throws Exception {
        standIn.signIn("racer", "secret1");

        ReplyCallback info = new ReplyCallback(GameContext.session);
        HttpClient.requestRaceInfo(RaceType.Daily, info);
        RaceInfoHttp current = HttpClient.fromJson(RaceInfoHttp.class, await(info));
        Assert.assertTrue(new DynamicData.Reward(current.reward).gold.get() > 0);
        Assert.assertTrue(current.list.length > 0);

        ReplyCallback result = new ReplyCallback(GameContext.session);
        HttpClient.loadRaceResult(RaceType.Daily, 1, result);
        RaceResultHttp last = HttpClient.fromJson(RaceResultHttp.class, await(result));
        Assert.assertTrue(new DynamicData.Reward(last.reward).gems.get() > 0);
        Assert.assertEquals(1, (int) last.list[0].rank);
    }

    /**
     * The server boss's information (ServerBossInfoDialog) shows its last-hit reward as a range.
     */
    @Test
    public void serverBossTellsItsLastHitReward() throws Exception {
        standIn.signIn("hunter", "secret1");

        ReplyCallback current = new ReplyCallback(GameContext.session);
        HttpClient.fetchServerBoss(current);
        ServerBossHttp.ServerBossInfoHttp.ServerBossRewardsHttp rewards =
                HttpClient.fromJson(ServerBossHttp.class, await(current)).info.rewards;
        DynamicData.Reward from = new DynamicData.Reward(rewards.lastHit(), -1);
        DynamicData.Reward to = new DynamicData.Reward(rewards.lastHit(), 1);
        Assert.assertTrue(from.gold.get() > 0);
        Assert.assertTrue(to.gold.get() > from.gold.get());
    }

    private HouseHttp house(int region) throws InterruptedException {
        ReplyCallback get = new ReplyCallback(GameContext.session);
        HttpClient.getHouse(region, get);
        return HttpClient.fromJson(HouseHttp.class, await(get));
    }

    /**
     * A new player's houses (AdHouseScene) start at the first tower level with no hero; an
     * upgrade (HouseDetailsRequest) is answered with the house as kept, in its own region only.
     */
    @Test
    public void housesAreCreatedAndKeepTheirDetailsByRegion() throws Exception {
        standIn.signIn("builder", "secret1");
        FlagRunnable created = new FlagRunnable();
        HttpClient.createHouse(created);
        for (int i = 0; i < 500 && !created.ran; i++) {
            standIn.step();
        }
        Assert.assertTrue(created.ran);
        HouseHttp first = house(1);
        Assert.assertEquals(1, first.details.tower_level.intValue());
        Assert.assertNull(first.details.hero);

        HouseHttp.HouseDetailsHttp details = new HouseHttp.HouseDetailsHttp();
        details.tower_level = 2;
        details.hero = "hero_knight";
        details.hero_level = 3;
        ReplyCallback update = new ReplyCallback(GameContext.session);
        HttpClient.updateHouseDetails(1, HttpClient.toJson(details), update);
        HouseHttp upgraded = HttpClient.fromJson(HouseHttp.class, await(update));
        Assert.assertEquals(0, upgraded.errorcode.intValue());
        Assert.assertEquals(2, upgraded.details.tower_level.intValue());
        Assert.assertEquals("hero_knight", upgraded.details.hero);

        Assert.assertEquals(2, house(1).details.tower_level.intValue());
        Assert.assertEquals(1, house(2).details.tower_level.intValue());
        Assert.assertNull(house(2).details.hero);
    }

    /**
     * The island history (FarmRobHistoryScene) names each action as the scene reads it: a farm
     * started, robbed and defended against robbers, newest first. A robber finds the farm first.
     */
    @Test
    public void islandHistoryNamesFarmAndRobActions() throws Exception {
        int farmer = standIn.signIn("farmer", "secret1");
        ReplyCallback start = new ReplyCallback(GameContext.session);
        HttpClient.startFarm(1, "hero_knight", 100, 60, 0, 0, start);
        Assert.assertNotNull(await(start));

        // The robber's search finds the farmer among the island's players.
        standIn.signIn("robber", "secret2");
        ReplyCallback search = new ReplyCallback(GameContext.session);
        HttpClient.fetchIslandPlayers(1, 3, 60, search);
        Assert.assertEquals("farmer", HttpClient.fromJson(IslandPlayersHttp.class, await(search)).list[0].user_name);
        RewardText robbed = new RewardText();
        robbed.gold = 10;
        ReplyCallback won = new ReplyCallback(GameContext.session);
        HttpClient.robIslandPlayer(1, "hero_knight", farmer, "farmer", "hero_knight", HttpClient.toJson(robbed), won);
        Assert.assertNotNull(await(won));
        ReplyCallback lost = new ReplyCallback(GameContext.session);
        HttpClient.robIslandPlayer(1, "hero_knight", farmer, "farmer", "hero_knight", null, lost);
        Assert.assertNotNull(await(lost));

        standIn.use(farmer, "secret1");
        ReplyCallback history = new ReplyCallback(GameContext.session);
        HttpClient.requestFarmRobHistory(1, history);
        FarmRobHistoryHttp.FarmRobTrackHttp[] list = HttpClient.fromJson(FarmRobHistoryHttp.class, await(history)).list;
        Assert.assertEquals(3, list.length);
        Assert.assertEquals("defended", list[0].action);
        Assert.assertEquals("robbed", list[1].action);
        Assert.assertEquals("robber", list[1].robber_user_name);
        Assert.assertEquals(10, list[1].robbed_reward.gold.intValue());
        Assert.assertEquals("start_farm", list[2].action);
    }
}
