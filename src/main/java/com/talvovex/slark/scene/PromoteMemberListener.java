/*
 * Handles a leader's promote button on a member row. It disables the button, shows a confirmation
 * dialog naming the member, and passes the answer to PromoteConfirmCallback. The button stays
 * disabled while the dialog is open, so a second tap cannot open another; the callback re-enables
 * it only on a decline.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.model.GuildMembersHttp;
import com.talvovex.slark.dialog.ConfirmDialog;

class PromoteMemberListener extends ChangeListener {
    final GuildDetailScreen2 owner;
    private final Button button;
    private final GuildMembersHttp.UserHttp user;

    PromoteMemberListener(GuildDetailScreen2 owner, Button button, final GuildMembersHttp.UserHttp user) {
        this.owner = owner;
        this.button = button;
        this.user = user;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        button.setDisabled(true);
        GameContext.sceneManager.pushScene(new ConfirmDialog(null,
                GameContext.translations.guild_promo_comfirmation(user.username)).enableCloseOnExit(),
                new PromoteConfirmCallback(this, user, button));
    }
}
