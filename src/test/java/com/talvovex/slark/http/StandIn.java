package com.talvovex.slark.http;

import com.badlogic.gdx.files.FileHandle;
import com.talvovex.jarvis.localsaving.LocalSavingManager;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameConfig2;
import com.talvovex.slark.common.GameConfigBuilder;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Config;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.http.model.UserSignInResultHttp;

import org.junit.Assert;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stub.server.GameHttpServerStub;

/**
 * The game HTTP server stand-in, started in this process on GameConfig.HTTP_PORT, and the game's
 * client set up against it: platform, executors, config and profile kept in a temporary folder,
 * and the client token made from the server's token.
 */
public class StandIn {

    private final GameHttpServerStub server;
    private final ExecutorService executor;

    public StandIn() throws Exception {
        this(null);
    }

    /** With a folder, the stand-in keeps its state there and starts from what was kept. */
    public StandIn(File stateDir) throws Exception {
        server = new GameHttpServerStub(GameConfig.HTTP_PORT, stateDir);
        server.start();

        GameConfigBuilder builder = new GameConfigBuilder();
        builder.platform = GameConfig2.Platform.Desktop;
        builder.store = GameConfig2.StoreChannel.Development;
        builder.language = GameConfig2.Language.English;
        builder.payment = GameConfig2.PaymentType.None;
        GameContext.platform = new GameConfig2(builder);
        executor = Executors.newSingleThreadExecutor();
        GameContext.executor = executor;
        GameContext.taskExecutor = new TaskExecutor();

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

    public void stop() {
        executor.shutdownNow();
        server.stop();
    }

    /** Lets the answers that arrived run on the game's task executor. */
    public void step() throws InterruptedException {
        Thread.sleep(10);
        GameContext.taskExecutor.update(0.1f);
    }

    /** The reply the callback got, once it came. */
    public String await(ReplyCallback callback) throws InterruptedException {
        for (int i = 0; i < 500 && !callback.done; i++) {
            step();
        }
        Assert.assertTrue("no answer", callback.done);
        return callback.reply;
    }

    /** Registers an account and signs the profile in with it, as the register screen does. */
    public int signIn(String name, String password) throws InterruptedException {
        ReplyCallback register = new ReplyCallback(GameContext.taskExecutor);
        HttpClient.register(name, password, register);
        UserSignInResultHttp signIn = HttpClient.fromJson(UserSignInResultHttp.class, await(register));
        Assert.assertEquals(0, signIn.errorcode.intValue());
        use(signIn.user_id, password);
        GameContext.profile.setUserName(name);
        return signIn.user_id;
    }

    /** Makes the requests go for this account. */
    public void use(int userId, String password) {
        GameContext.profile.setUserId(userId);
        GameContext.profile.setPassword(password);
    }

    /** Uploads the profile and waits until the server has taken it. */
    public void syncProfile() throws InterruptedException {
        HttpClient.syncProfile(true);
        for (int i = 0; i < 500 && !HttpClient.isIdle(); i++) {
            step();
        }
        Assert.assertTrue(HttpClient.isIdle());
    }
}
