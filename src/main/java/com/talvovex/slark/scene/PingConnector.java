/*
 * Measures round-trip time to one game server for the server list. run opens a short-lived Kryonet
 * client, registers the network types, attaches a PingListener that sends the probe and reports
 * the result, then connects with a 5-second timeout.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.http.model.GameServerListHttp;
import com.talvovex.slark.network.NetworkSerializer;
import com.esotericsoftware.kryonet.Client;

import java.io.IOException;

class PingConnector implements Runnable {
    private final GameServerListHttp.GameServerInfoHttp serverInfo;
    private final Label pingLabel;
    final ServerChooseScene serverChooseScene;

    PingConnector(final ServerChooseScene serverChooseScene, final GameServerListHttp.GameServerInfoHttp serverInfo, final Label pingLabel) {
        this.serverChooseScene = serverChooseScene;
        this.serverInfo = serverInfo;
        this.pingLabel = pingLabel;
    }

    @Override
    public void run() {
        // Write buffer and object buffer are 5 KB each, enough for the single small probe command.
        Client client = new Client(5*1024, 5*1024);
        // Types must be registered before connecting so that FastNCmd can be serialized, in step
        // with the server's registration.
        NetworkSerializer.registerTypes(client.getKryo());
        // The listener is attached before start and connect so the connected callback cannot be
        // missed.
        client.addListener(new PingListener(this, client, pingLabel, serverInfo));
        // Starts the client's update thread, which delivers the listener callbacks.
        client.start();
        try {
            // Blocks up to 5000 ms; on failure the error is logged, the client is stopped and the
            // label is left as it was.
            client.connect(5000, serverInfo.host, serverInfo.port_tcp, serverInfo.port_udp);
        } catch (IOException e) {
            Log2.error("can not connect to server to do ping", e);
            client.stop();
        }
    }
}
