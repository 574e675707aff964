/*
 * Task that writes a measured ping into a server's label, as the translated text built from the
 * server name and the milliseconds. It runs on the executor it was given, so the label changes
 * outside the network thread.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.model.GameServerListHttp;

class PingResultTask extends Task {
    private final Label pingLabel;
    private final GameServerListHttp.GameServerInfoHttp serverInfo;
    private final long pingMillis;
    final PingListener listener;

    PingResultTask(final PingListener listener, final TaskExecutor executor, final Label pingLabel, final GameServerListHttp.GameServerInfoHttp serverInfo, final long pingMillis) {
        super(executor);
        this.listener = listener;
        this.pingLabel = pingLabel;
        this.serverInfo = serverInfo;
        this.pingMillis = pingMillis;
    }

    @Override
    protected void run() {
        // Replaces the whole label text, so the last result scheduled is what stays shown.
        pingLabel.setText(GameContext.translations.text_then_ping_tmp(serverInfo.name, pingMillis));
    }
}
