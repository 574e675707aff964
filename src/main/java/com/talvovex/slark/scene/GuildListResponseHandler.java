/*
 * Fills the applied-guild panel of GuildSearchScreen from the server's list. With errorcode 0 it
 * builds the rows, or a translated no-request label when the list is null, then recomputes the
 * search buttons against the new applied ids.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GuildListHttp;

class GuildListResponseHandler extends HttpCallback {
	final GuildSearchScreen owner;

	GuildListResponseHandler(GuildSearchScreen owner, TaskExecutor taskExecutor) {
		super(taskExecutor);
		this.owner = owner;
	}

	@Override
	protected void run() {
		if (success && responseCode == 200) {
			try {
				Log2.info(response);
				GuildListHttp rs = HttpClient.fromJson(GuildListHttp.class, response);
				if (rs.errorcode == 0) {
					if (rs.list != null) {
						owner.guildListContainer.setActor(owner.buildGuildList(rs.list, false));
					} else {
						owner.guildListContainer.setActor(GameContext.uiTheme.createLabel(GameContext.translations.no_request, 1));
					}
				}
				// Runs after any parsed reply, even a nonzero errorcode, so the search buttons
				// follow appliedGuildIds.
				owner.updateButtonStates();
			} catch (Exception e) {
				Log2.error("Error parsing retrive profile result", e);
			}
		}
		else {
			Log2.info("Cannot request to retrive profile");
		}
	}
}
