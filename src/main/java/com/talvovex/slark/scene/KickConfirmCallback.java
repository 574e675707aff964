/*
 * Receives the answer from the kick confirmation dialog. True asks the guild screen to kick the
 * member by membership id, handing over the still-disabled button; false re-enables the button.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.http.model.GuildMembersHttp;

class KickConfirmCallback implements Callback<Boolean> {
    final KickMemberListener listener;
    private final GuildMembersHttp.UserHttp user;
    private final Button button;

    KickConfirmCallback(KickMemberListener listener, GuildMembersHttp.UserHttp user, Button button) {
        this.listener = listener;
        this.user = user;
        this.button = button;
    }

    @Override
    public void accept(Object source, Boolean data) {
        if (data) {
            listener.owner.kickMember(user.membership_id, button);
        } else {
            button.setDisabled(false);
        }
    }
}
