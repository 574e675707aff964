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
		GuildListHttp.GuildInfo info = new GuildListHttp.GuildInfo();
		info.id = 1;
		info.name = "guild";
		info.icon = 0;
		info.leaderId = GameContext.profile.getUserId() + 1;
		info.about = "about";
		info.notice = "notice";
		GameContext.sceneManager.push(new GuildEditScreen(info));
	}
}
