/*
 * Receives the yes/no answer of the apply-to-guild confirmation and, only on a true answer, asks
 * the owning guild search screen to apply to the stored guild.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.http.model.GuildListHttp;

class ApplyConfirmCallback implements Callback<Boolean> {

    private final GuildListHttp.GuildInfo guildInfo;
    final GuildApplyListener parent;

    ApplyConfirmCallback(GuildApplyListener parent, GuildListHttp.GuildInfo guildInfo) {
        this.parent = parent;
        this.guildInfo = guildInfo;
    }

    @Override
    public void accept(Object ignored, Boolean result) {
        if (result) {
            parent.owner.applyToGuild(guildInfo);
        }
    }
}
