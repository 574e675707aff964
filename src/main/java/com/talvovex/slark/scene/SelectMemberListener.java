/*
 * Chooses a guild member on the members popup. It stores the member as the screen's result and
 * then closes the popup through onBackPressed, so the result is set before the popup closes.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.http.model.GuildMembersHttp.UserHttp;

class SelectMemberListener extends ChangeListener {
    final GuildMembersScreen screen;
    private final UserHttp member;

    SelectMemberListener(GuildMembersScreen screen, UserHttp member) {
        this.screen = screen;
        this.member = member;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        this.screen.result = this.member;
        this.screen.onBackPressed();
    }
}
