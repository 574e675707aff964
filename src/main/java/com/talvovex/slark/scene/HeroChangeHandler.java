/*
 * Handles the hero donation reply started by HeroChangeListener. Code 0 toasts success and has
 * GuildBossHelper request guild info. Code 2 toasts that the player is not in a guild and requests
 * guild info as well. Other codes only show a toast.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.GuildBossHelper;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ErrorableHttp;

class HeroChangeHandler extends HttpCallback {

	final HeroChangeListener owner;

	HeroChangeHandler(HeroChangeListener owner, TaskExecutor executor) {
		super(executor);
		this.owner = owner;
	}

	@Override
	protected void run() {
		if (success && responseCode == 200) {
			try {
				ErrorableHttp result = HttpClient.fromJson(ErrorableHttp.class, response);
				if (result.errorcode == 0) {
					UiHelper.showAutoToast("change hero success");
					GuildBossHelper.requestGuildInfo();
				} else if (result.errorcode == 2) {
					UiHelper.showAutoToast(GameContext.translations.you_are_not_in_guild);
					// Guild info is requested again here too, so the client picks up the server's
					// view of membership.
					GuildBossHelper.requestGuildInfo();
				} else {
					UiHelper.showAutoToast("Error getting result");
				}
			} catch (Exception e) {
				UiHelper.showAutoToast("Error parsing response");
				// The raw response is logged after a parse failure, so the unreadable payload can
				// be inspected.
				Log2.info(response);
			}
		} else {
			UiHelper.showAutoToast(GameContext.translations.error_processing_server);
		}
	}
}
