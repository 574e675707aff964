/*
 * Sends one FastNCmd with code 5000 as soon as the ping client connects and times the reply. When
 * a matching reply arrives, the elapsed milliseconds go to a PingResultTask. The client is stopped
 * after the first object received.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talvovex.slark.http.model.GameServerListHttp;
import com.talvovex.slark.network.model.FastNCmd;
import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

class PingListener extends Listener.ListenerAdapter {
    private final Client client;
    private final Label pingLabel;
    private final GameServerListHttp.GameServerInfoHttp serverInfo;
    /**
     * Time the probe was sent. It stays 0 until connected runs.
     */
    private long sentTime = 0;
    final PingConnector connector;

    PingListener(final PingConnector connector, final Client client, final Label pingLabel, final GameServerListHttp.GameServerInfoHttp serverInfo) {
        this.connector = connector;
        this.client = client;
        this.pingLabel = pingLabel;
        this.serverInfo = serverInfo;
    }

    @Override
    public void connected(Connection connection) {
        FastNCmd cmd = new FastNCmd(5000);
        connection.sendTCP(cmd);
        // Taken after sendTCP returns, so time spent in the send call itself is not counted.
        sentTime = System.currentTimeMillis();
    }

    @Override
    public void received(Connection connection, Object object) {
        // Only a FastNCmd carrying code 5000 yields a ping. Any other object still ends the
        // connection below.
        if ((object instanceof FastNCmd)) {
            FastNCmd cmd = (FastNCmd) object;
            if (cmd.code == 5000) {
                long ping = System.currentTimeMillis() - sentTime;
                // Scheduled on the scene's httpRequests executor, so the label is changed there
                // and not on the client's thread. Example: sent at 1000 ms and answered at 1085 ms
                // gives 85.
                new PingResultTask(this, connector.serverChooseScene.httpRequests, pingLabel, serverInfo, ping).schedule();
            }
        }
        // always stop
        client.stop();
    }
}
