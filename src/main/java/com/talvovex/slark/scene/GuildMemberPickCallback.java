/*
 * Receives the guild member picked for a slot numbered 2 or higher. The pick is stored in the
 * scene at that slot unless it is the member already there.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.http.model.GuildMembersHttp;

class GuildMemberPickCallback implements
        Callback<GuildMembersHttp.UserHttp> {
    final GuildBossHeroPickListener listener;
    private final int index;

    GuildMemberPickCallback(GuildBossHeroPickListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void accept(Object sender, GuildMembersHttp.UserHttp user) {
        if (user != null) {
            // guildMembers is offset by two, so slot 2 reads guildMembers[0]. Members are matched
            // by membership_id, and picking the current member again clears the slot.
            if (listener.scene.guildMembers[index - 2] != null
                    && user.membership_id.equals(listener.scene.guildMembers[index - 2].membership_id)) {
                listener.scene.setGuildMember(index, null);
            } else {
                listener.scene.setGuildMember(index, user);
            }
        }
        // Runs even when the pick was null.
        listener.scene.restoreSelectedHeroes();
    }
}
