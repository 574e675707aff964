/*
 * Change listener for a guild's apply or cancel button. The flag given at construction decides
 * which confirmation dialog is pushed and which callback gets the answer. Both callbacks reach the
 * search screen through the owner field.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.model.GuildListHttp;
import com.talvovex.slark.dialog.ConfirmDialog;

class GuildApplyListener extends ChangeListener {

    final GuildSearchScreen owner;
    private final boolean apply;
    private final GuildListHttp.GuildInfo guildInfo;

    GuildApplyListener(GuildSearchScreen owner, boolean apply, GuildListHttp.GuildInfo guildInfo) {
        this.owner = owner;
        this.apply = apply;
        this.guildInfo = guildInfo;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        if (apply) {
            GameContext.sceneManager.pushScene(new ConfirmDialog(null, GameContext.translations.apply_guild_description).enableCloseOnExit(), new ApplyConfirmCallback(this, guildInfo));
        } else {
            GameContext.sceneManager.pushScene(new ConfirmDialog(null, GameContext.translations.cancel_request_confirm).enableCloseOnExit(), new CancelConfirmCallback2(this, guildInfo));
        }
    }
}
