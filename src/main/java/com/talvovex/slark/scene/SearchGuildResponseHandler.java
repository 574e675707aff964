/*
 * Handles the guild search reply for GuildSearchScreen: on errorcode 0 it shows the result rows,
 * or a translated not-found label when the list is null, then recomputes the apply buttons against
 * the applied ids.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GuildListHttp;

class SearchGuildResponseHandler extends HttpCallback {
	final GuildSearchScreen owner;

	SearchGuildResponseHandler(GuildSearchScreen owner, TaskExecutor taskExecutor) {
		super(taskExecutor);
		this.owner = owner;
	}

	@Override
	protected void run() {
		// Restored before any check, so a failed or unparsable reply still leaves the screen
		// usable.
		owner.guildListContainer.setTouchable(Touchable.enabled);
		owner.searchResultContainer.setTouchable(Touchable.enabled);
		owner.searchButton.setDisabled(false);
		if (success && responseCode == 200) {
			try {
				GuildListHttp rs = HttpClient.fromJson(GuildListHttp.class, response);
				if (rs.errorcode == 0) {
					if (rs.list != null) {
						owner.searchResultContainer.setActor(owner.buildGuildList(rs.list, true));
					} else {
						owner.searchResultContainer.setActor(GameContext.uiTheme.createLabel(GameContext.translations.guild_not_found, 1));
					}
				}
				owner.updateButtonStates();
			} catch (Exception e) {
				Log2.error("Error parsing retrive profile result", e);
			}
		} else {
			Log2.info("Cannot request to retrive profile");
		}
	}
}
