/*
 * Click listener that opens a GuildEditScreen for the owning detail screen's guild.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameContext;

class GuildDetailClickListener  extends ClickListener {

	final GuildDetailScreen2 owner;

	GuildDetailClickListener(GuildDetailScreen2 owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// The base ClickListener handling runs first, then the edit screen is pushed.
		super.clicked(event, x, y);
		// guildInfo is read at click time, so the edit screen gets whatever GuildInfoHandler last
		// stored on the screen.
		GameContext.sceneManager.push(new GuildEditScreen(owner.guildInfo));
	}
}
