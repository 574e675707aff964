/*
 * Change listener that asks for confirmation before leaving the guild. It pushes a ConfirmDialog
 * with the leave prompt, set to close on exit, and passes the answer to GuildLeaveConfirmListener.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.ConfirmDialog;

class GuildLeaveClickListener extends ChangeListener {

	final GuildDetailScreen2 owner;

	GuildLeaveClickListener(GuildDetailScreen2 owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// The confirm listener reaches the screen through this listener's owner field, so only
		// this listener is passed along.
		GameContext.sceneManager.pushScene(new ConfirmDialog(null,
				GameContext.translations.leave_guild_confirmation).enableCloseOnExit(),
				new GuildLeaveConfirmListener(this));
	}
}
