package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.ReplyCallback;
import com.talvovex.slark.http.StandIn;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * The splash's force-load request (ForceLoadHandler) against the game HTTP server stand-in: a
 * device whose profile another device has synced over since loads the server's copy; once the
 * account is logged in on another device, the device is logged out at home. What is played
 * reaches the server with the home screen's sync timer.
 */
public class ForceLoadTest {

    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
        HomeScreen.pendingAction = null;
    }

    @After
    public void tearDown() {
        HomeScreen.pendingAction = null;
        standIn.stop();
    }

    private void requestForceLoad() throws InterruptedException {
        HttpClient.requestForceLoad(new ForceLoadHandler(null, GameContext.taskExecutor));
        for (int i = 0; i < 50; i++) {
            standIn.step();
        }
    }

    @Test
    public void newerProfileIsLoadedAndSignInElsewhereLogsOut() throws Exception {
        standIn.signIn("mover", "secret1");
        standIn.syncProfile();
        String thisDevice = GameContext.profileStorage.getDataString();
        Profile synced = GameContext.profile;
        requestForceLoad();
        Assert.assertSame(synced, GameContext.profile);
        Assert.assertNull(HomeScreen.pendingAction);

        // Another device with the same copy plays on and syncs.
        GameContext.profile.donatedGuildHero = "hero_of_other_device";
        standIn.syncProfile();
        long otherStamp = GameContext.profile.stamp;
        GameContext.profileStorage.replaceFromString(thisDevice);
        GameContext.profile = GameContext.profileStorage.getData();

        requestForceLoad();
        Assert.assertEquals("hero_of_other_device", GameContext.profile.donatedGuildHero);
        Assert.assertEquals(otherStamp, GameContext.profile.stamp);
        Assert.assertNull(HomeScreen.pendingAction);

        // The account logs in on another device.
        ReplyCallback logIn = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.logIn("mover", "secret1", logIn);
        Assert.assertNotNull(standIn.await(logIn));

        requestForceLoad();
        Assert.assertTrue(HomeScreen.pendingAction instanceof ForceLogoutTask);
    }

    @Test
    public void homeSyncTimerSendsWhatWasPlayed() throws Exception {
        standIn.signIn("player", "secret1");
        standIn.syncProfile();
        GameContext.profile.donatedGuildHero = "hero_played_since";
        // As the home screen's sync timer does.
        HttpClient.syncProfile();
        for (int i = 0; i < 500 && !HttpClient.isIdle(); i++) {
            standIn.step();
        }

        // A second device that logs in gets the played profile.
        ReplyCallback logIn = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.logIn("player", "secret1", logIn);
        Assert.assertTrue(standIn.await(logIn).contains("hero_played_since"));
    }
}
