/*
 * Opens a GuildDetailScreen for one guild when its icon is clicked; GuildSearchScreen attaches one
 * listener to each row icon, each holding that row's GuildInfo.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.model.GuildListHttp.GuildInfo;

class GuildInfoClickListener extends ClickListener {
	final GuildSearchScreen owner;

	private final GuildInfo guildInfo;

	GuildInfoClickListener(GuildSearchScreen owner, GuildInfo guildInfo) {
		this.owner = owner;
		this.guildInfo = guildInfo;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		GameContext.sceneManager.push(new GuildDetailScreen(guildInfo));
	}
	
	
}
