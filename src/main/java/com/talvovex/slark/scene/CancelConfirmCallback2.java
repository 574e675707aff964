/*
 * Receives the yes/no answer of the cancel-request confirmation and, only on a true answer, has
 * the owning guild search screen cancel the stored guild application.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.http.model.GuildListHttp;

class CancelConfirmCallback2 implements Callback<Boolean> {

    private final GuildListHttp.GuildInfo guildInfo;
    final GuildApplyListener parent;

    CancelConfirmCallback2(GuildApplyListener parent, GuildListHttp.GuildInfo guildInfo) {
        this.parent = parent;
        this.guildInfo = guildInfo;
    }

    @Override
    public void accept(Object ignored, Boolean result) {
        if (result) {
            parent.owner.cancelGuildApply(guildInfo);
        }
    }
}
