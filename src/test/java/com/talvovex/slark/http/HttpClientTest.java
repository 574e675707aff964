package com.talvovex.slark.http;

import com.badlogic.gdx.files.FileHandle;
import com.talvovex.jarvis.http.DynamicConfig;
import com.talvovex.jarvis.http.Http;
import com.talvovex.jarvis.localsaving.LocalSavingManager;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameConfig2;
import com.talvovex.slark.common.GameConfigBuilder;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Config;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.http.model.UserLogInResultHttp;
import com.talvovex.slark.http.model.UserSignInResultHttp;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stub.server.GameHttpServerStub;

/**
 * Talks through HttpClient to the game HTTP server stand-in, started in this process on
 * GameConfig.HTTP_PORT.
 */
public class HttpClientTest {

    private GameHttpServerStub server;
    private ExecutorService executor;

    @Before
    public void setUp() throws Exception {
        server = new GameHttpServerStub(GameConfig.HTTP_PORT);
        server.start();

        GameConfigBuilder builder = new GameConfigBuilder();
        builder.platform = GameConfig2.Platform.Desktop;
        builder.store = GameConfig2.StoreChannel.Development;
        builder.language = GameConfig2.Language.English;
        builder.payment = GameConfig2.PaymentType.None;
        GameContext.platform = new GameConfig2(builder);
        executor = Executors.newSingleThreadExecutor();
        GameContext.executor = executor;
        GameContext.session = new TaskExecutor();

        File dir = Files.createTempDirectory("http-client-test").toFile();
        GameContext.configStorage = new LocalSavingManager<Config>(Config.class, new FileHandle(new File(dir, "config")));
        GameContext.configStorage.load();
        GameContext.config = GameContext.configStorage.getData();
        GameContext.profileStorage = new LocalSavingManager<Profile>(Profile.class, new FileHandle(new File(dir, "profile")));
        GameContext.profileStorage.load();
        GameContext.profile = GameContext.profileStorage.getData();

        // Register and log in need the client token made from the server's token.
        HttpClient.checkStatus();
        for (int i = 0; i < 500 && "none".equals(GameContext.config.clientToken); i++) {
            step();
        }
        Assert.assertNotEquals("none", GameContext.config.clientToken);
    }

    @After
    public void tearDown() {
        executor.shutdownNow();
        server.stop();
    }

    /** Lets the answers that arrived run on the game's task executor. */
    private void step() throws InterruptedException {
        Thread.sleep(10);
        GameContext.session.update(0.1f);
    }

    private String await(ReplyCallback callback) throws InterruptedException {
        for (int i = 0; i < 500 && !callback.done; i++) {
            step();
        }
        Assert.assertTrue("no answer", callback.done);
        return callback.reply;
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
        GameContext.profile.setUserId(signIn.user_id);
        GameContext.profile.setUserName(signIn.user_name);
        GameContext.profile.setPassword("secret1");
        GameContext.profile.donatedGuildHero = "hero_on_server";
        HttpClient.syncProfile(true);
        Assert.assertFalse(HttpClient.isIdle());
        for (int i = 0; i < 500 && !HttpClient.isIdle(); i++) {
            step();
        }
        Assert.assertTrue(HttpClient.isIdle());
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
            step();
        }
        return outcome.outcome;
    }

    @Test
    public void pingIsInvalidOnceAnotherDeviceStartsASession() throws Exception {
        ReplyCallback register = new ReplyCallback(GameContext.session);
        HttpClient.register("pinger", "secret1", register);
        UserSignInResultHttp signIn = HttpClient.fromJson(UserSignInResultHttp.class, await(register));
        GameContext.profile.setUserId(signIn.user_id);
        GameContext.profile.setPassword("secret1");

        Assert.assertEquals("valid", ping(true));
        Assert.assertEquals("valid", ping(false));

        // The same account starts a session on another device.
        Http.HttpResponse other = Http.post("http://" + GameConfig.SERVER_HOST + ":" + GameConfig.HTTP_PORT + "/user/ping_start",
                DynamicConfig.paramsMap("user_id", signIn.user_id, "password", "secret1", "session", "other-device",
                        "payload", "p"));
        Assert.assertTrue(other.success);

        Assert.assertEquals("invalid", ping(false));
    }
}
