/*
 * Loading dialog that connects to the chosen game server and decides whether the player may join.
 * create registers the scene as a network listener and starts the connection. connected sends a
 * FastNCmd(1) and records the time. When a ServerStatusNCmd arrives, it is checked against the
 * server's ping and device-speed limits and its connection counts. On success the ping is stored
 * and the player goes to the arena lobby. On a failed check the game connection is dropped, the
 * dialog closes and a message is shown.
 */
package com.talvovex.slark.scene;

import static com.talvovex.slark.common.GameContext.network;
import static com.talvovex.slark.common.GameContext.sceneManager;
import static com.talvovex.slark.common.GameContext.taskExecutor;
import static com.talvovex.slark.common.GameContext.translations;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.model.GameServerListHttp;
import com.talvovex.slark.network.model.FastNCmd;
import com.talvovex.slark.network.model.ServerStatusNCmd;
import com.talvovex.slark.dialog.LoadingDialog;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

public class ServerConnectScene extends LoadingDialog implements Listener {
    private final GameServerListHttp.GameServerInfoHttp serverInfo;
    /**
     * Set when the probe is sent in connected, and read when the status reply arrives. It is 0
     * before that.
     */
    private long connectStartTime;

    public ServerConnectScene(GameServerListHttp.GameServerInfoHttp serverInfo) {
        super(translations.connecting);
        this.serverInfo = serverInfo;
        this.connectStartTime = 0;
    }

    private class ConnectTask extends Task {
        public ConnectTask() {
            super(taskExecutor);
        }

        @Override
        protected void run() {
            // Closes this dialog when the network layer schedules this task on the task
            // executor.
            ServerConnectScene.this.close();
        }

    }

    private void connect() {
        // The listener is registered before connecting so the connected and received callbacks
        // reach this scene.
        network.addListener(this);
        if (!network.connect(
                    serverInfo.id,
                    serverInfo.host,
                    serverInfo.port_tcp,
                    serverInfo.port_udp,
                    new ConnectTask())) {
            // When connect reports failure at once, the player goes straight to the lobby with no
            // error message.
            returnToLobby();
        }
    }

    private void returnToLobby() {
        // Player info is sent on both paths that reach the lobby, the accepted join and the failed
        // connect call.
        DeviceSpeed.sendPlayerInfo();
        sceneManager.goTo(new ArenaLobbyScreen());
    }

    @Override
    public void create() {
        super.create();
        connect();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Unregisters so the network layer no longer calls into a disposed scene.
        network.removeListener(this);
    }

    @Override
    public void received(Connection connection, Object object) {
        if (object instanceof ServerStatusNCmd) {
            ServerStatusNCmd cmd = (ServerStatusNCmd) object;

            // Time from sending FastNCmd(1) to this status reply. Example: sent at 1000 ms and
            // answered at 1240 ms gives a ping of 240.
            long ping = System.currentTimeMillis() - connectStartTime;
            int cpu = DeviceSpeed.measureCpuDelay();

            // Checks run in order (ping, device speed, capacity), and only the first failure is
            // shown. A null limit skips its check. Example: max_ping_to_join 200 and ping 240
            // gives the high-ping message.
            if (serverInfo.max_ping_to_join != null && ping > serverInfo.max_ping_to_join) {
                showConnectError(
                    translations.ping_high_title,
                    translations.ping_high_please_choose_other(ping, serverInfo.max_ping_to_join.intValue()));
            } else if (serverInfo.min_device_speed_to_join != null && cpu < serverInfo.min_device_speed_to_join) {
                showConnectError(
                    translations.device_speed_low_title,
                    translations.device_speed_slow_please_choose_other(cpu, serverInfo.min_device_speed_to_join));
            } else if (cmd.maxConnections > 0 && cmd.currentConnections > cmd.maxConnections) {
                showConnectError(
                    translations.server_full,
                    translations.server_full_cant_connect(cmd.currentConnections));
            } else {
                // The accepted ping is stored on the network layer before leaving for the lobby.
                network.setPing(ping);
                returnToLobby();
            }
        }
    }

    private void showConnectError(String title, String message) {
        // Disconnects before closing and showing the message, so a rejected player is not left
        // connected to that server.
        network.disconnectGame();
        close();
        UiHelper.showMessage(title, message);
    }

    @Override
    public void disconnected(Connection connection) {
    }

    @Override
    public void idle(Connection connection) {
    }

    @Override
    public void connected(Connection connection) {
        FastNCmd cmd = new FastNCmd(1);
        connection.sendTCP(cmd);
        connectStartTime = System.currentTimeMillis();
    }

    @Override
    public void onShow() {
        AnalyticsEvents.logScreen("SERVER_CONNECT_SCENE");
    }
}
