package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.model.GuildListHttp;

/**
 * Opens, on the GL thread, the info panel of a guild that another player leads, as
 * GuildDetailClickListener does.
 */
class GuildInfoTask implements Runnable {

	@Override
	public void run() {
		GameContext.sceneManager.push(new GuildEditScreen(otherPlayersGuild(0)));
	}

	/** A guild with the given icon that another player than the profile's leads. */
	static GuildListHttp.GuildInfo otherPlayersGuild(int icon) {
		GuildListHttp.GuildInfo info = new GuildListHttp.GuildInfo();
		info.id = 1;
		info.name = "guild";
		info.icon = icon;
		info.leaderId = GameContext.profile.getUserId() + 1;
		info.about = "about";
		info.notice = "notice";
		return info;
	}
}
