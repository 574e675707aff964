/*
 * Handles the reply to a join action on the detail screen. Errorcode 0, errorcode 3 and every
 * other code each show their own toast. Transport failures toast and log a server error. The
 * request and member lists are reloaded afterwards in every case.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ErrorableHttp;

class GuildJoinHandler extends HttpCallback {

	final GuildDetailScreen2 owner;

	GuildJoinHandler(GuildDetailScreen2 owner, TaskExecutor executor) {
		super(executor);
		this.owner = owner;
	}

	@Override
	protected void run() {
		if (success && responseCode == 200) {
			try {
				ErrorableHttp result = HttpClient.fromJson(ErrorableHttp.class, response);
				if (result.errorcode == 0) {
					UiHelper.showAutoToast(GameContext.translations.player_is_accepted_to_join_guild);
				} else if (result.errorcode == 3) {
					UiHelper.showAutoToast("Max requests reached");
				} else {
					// Every nonzero code other than 3 is reported as the player being in another
					// guild.
					UiHelper.showAutoToast(GameContext.translations.player_is_in_another_guild);
				}
			} catch (Exception e) {
				UiHelper.showAutoToast("error parsing result");
			}
		} else {
			UiHelper.showAutoToast(GameContext.translations.error_processing_server);
			Log2.info(GameContext.translations.error_processing_server);
		}

		// Runs after every outcome, including parse and network failures, so both lists always
		// reflect the server's current state.
		owner.refreshRequestList();
		owner.loadMembers();
	}
}
