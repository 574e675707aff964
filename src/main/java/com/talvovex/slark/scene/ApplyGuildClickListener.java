/*
 * Asks for confirmation before a guild application: a change event opens a ConfirmDialog with the
 * translated apply description and no title, and the answer goes to ApplyGuildConfirmCallback
 * along with the actor that fired.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.ConfirmDialog;

class ApplyGuildClickListener extends ChangeListener {
	final GuildRankingScreen owner;

	ApplyGuildClickListener(GuildRankingScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		String message = GameContext.translations.apply_guild_description;
		ConfirmDialog dialog = new ConfirmDialog(null, message);
		GameContext.sceneManager.pushScene(dialog, new ApplyGuildConfirmCallback(this, actor));
	}
}
