package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.model.GuildListHttp;

/**
 * Opens, on the GL thread, the detail popup of another player's guild, as GuildInfoClickListener
 * does, with a guild icon that no screen has loaded yet.
 */
class GuildDetailTask implements Runnable {

	@Override
	public void run() {
		GuildListHttp.GuildInfo info = GuildInfoTask.otherPlayersGuild(1);
		info.numMember = 1;
		info.max_members = 20;
		GameContext.sceneManager.push(new GuildDetailScreen(info));
	}
}
