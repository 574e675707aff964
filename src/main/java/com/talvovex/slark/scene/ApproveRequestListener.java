/*
 * Relays a click on a join request's approve button to the guild screen's approveRequest, carrying
 * the requesting user captured when that request row was built.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.http.model.GuildMembersHttp;

class ApproveRequestListener extends ChangeListener {
    final GuildDetailScreen2 owner;
    private final GuildMembersHttp.UserHttp user;

    ApproveRequestListener(GuildDetailScreen2 owner, GuildMembersHttp.UserHttp user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        owner.approveRequest(user);
    }
}
