/*
 * Receives the answer from the promote confirmation dialog. True asks the guild screen to promote
 * the member by membership id, handing over the still-disabled button; false re-enables the
 * button.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.http.model.GuildMembersHttp;

class PromoteConfirmCallback implements Callback<Boolean> {
    final PromoteMemberListener listener;
    private final GuildMembersHttp.UserHttp user;
    private final Button button;

    PromoteConfirmCallback(PromoteMemberListener listener, GuildMembersHttp.UserHttp user, Button button) {
        this.listener = listener;
        this.user = user;
        this.button = button;
    }

    @Override
    public void accept(Object source, Boolean data) {
        if (data) {
            listener.owner.promoteMember(user.membership_id, button);
        } else {
            button.setDisabled(false);
        }

    }
}
