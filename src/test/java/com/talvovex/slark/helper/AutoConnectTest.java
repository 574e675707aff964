package com.talvovex.slark.helper;

import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameConfig2;
import com.talvovex.slark.common.GameConfigBuilder;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.StandIn;
import com.talvovex.slark.network.NetworkClient;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import stub.server.BattleServerStub;

/**
 * The auto-connect of a returning player (AutoConnector, as home starts it): the Google Play
 * build, on the data release that the HTTP server stand-in offers, asks for the game server list
 * and connects to the battle server stand-in that the list names for its source.
 */
public class AutoConnectTest {

    private StandIn standIn;
    private BattleServerStub battleServer;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
        battleServer = new BattleServerStub(new String[0]);
        battleServer.start(GameConfig.SERVER_PORT);
        GameConfigBuilder builder = new GameConfigBuilder();
        builder.platform = GameConfig2.Platform.Android;
        builder.store = GameConfig2.StoreChannel.GooglePlay_EN;
        builder.language = GameConfig2.Language.English;
        builder.payment = GameConfig2.PaymentType.None;
        GameContext.platform = new GameConfig2(builder);
        GameContext.config.dynamicDataVersion = GameConfig.PACK_VERSION + 1;
        GameContext.network = new NetworkClient();
    }

    @After
    public void tearDown() {
        GameContext.network.dispose();
        GameContext.network = null;
        battleServer.stop();
        standIn.stop();
    }

    @Test
    public void googlePlayBuildConnectsToTheListedServer() throws Exception {
        HttpClient.requestGameServerList("auto_connect", new AutoConnectListCallback(GameContext.taskExecutor));
        for (int i = 0; i < 500 && !GameContext.network.isConnected(); i++) {
            standIn.step();
            GameContext.network.update();
        }
        Assert.assertTrue("the player was not connected to the battle server", GameContext.network.isConnected());
        Assert.assertTrue(GameContext.network.isConnectedTo(GameConfig.SERVER_HOST, GameConfig.SERVER_PORT,
                GameConfig.SOCKET_PORT));
    }
}
