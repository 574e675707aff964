/*
 * Receives the server time for GuildMembersScreen. A timeout shows a can't-connect label. A result
 * is stored in serverTime before the member request starts, and the request is only made if the
 * screen is still alive.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.ServerTimeCallback;

class GuildMembersServerCallback implements ServerTimeCallback {
    final GuildMembersScreen screen;

    GuildMembersServerCallback(GuildMembersScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onTimeout() {
        this.screen.membersContainer.setActor(GameContext.uiTheme.createRegularLabel(GameContext.translations.can_not_connect_to_server));
    }

    @Override
    public void onServerTime(long result) {
        this.screen.serverTime = result;
        if ( !this.screen.heroAssets.isDisposed()) {
            this.screen.requestGuildMembers();
        }
    }
}
