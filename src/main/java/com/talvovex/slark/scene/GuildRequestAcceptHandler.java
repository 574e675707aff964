/*
 * Handles the reply to answering a join request. Errorcode 0 and nonzero codes each show their own
 * toast and reload the request list. Parse or transport failures only show a toast.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ErrorableHttp;

class GuildRequestAcceptHandler extends HttpCallback {

	final GuildDetailScreen2 owner;

	GuildRequestAcceptHandler(GuildDetailScreen2 owner, TaskExecutor executor) {
		super(executor);
		this.owner = owner;
	}

	@Override
	protected void run() {
		if (success && responseCode == 200) {
			try {
				ErrorableHttp result = HttpClient.fromJson(ErrorableHttp.class, response);
				if (result.errorcode == 0) {
					UiHelper.showAutoToast(GameContext.translations.player_is_not_accepted_to_join_guild);
					// Success reloads only the request list, not the member list.
					owner.refreshRequestList();
				} else {
					UiHelper.showAutoToast(GameContext.translations.player_request_not_found);
					// A nonzero code is reported as the request not being found, and the list is
					// still reloaded.
					owner.refreshRequestList();
				}
			} catch (Exception e) {
				UiHelper.showAutoToast("error parsing result");
			}
		} else {
			UiHelper.showAutoToast(GameContext.translations.error_processing_server);
			// Transport failures also write the server-error text to the log.
			Log2.info(GameContext.translations.error_processing_server);
		}
	}
}
