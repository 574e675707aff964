/*
 * Handles the leave guild reply. It logs the raw response, shows a success or must-promote toast,
 * and has GuildBossHelper request guild info again. Transport failures only toast and log.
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

class GuildLeaveHandler extends HttpCallback {

	final GuildDetailScreen2 owner;

	GuildLeaveHandler(GuildDetailScreen2 owner, TaskExecutor executor) {
		super(executor);
		this.owner = owner;
	}

	@Override
	protected void run() {
		if (success && responseCode == 200) {
			try {
				// The raw response is logged before parsing, so it appears even when fromJson
				// throws.
				Log2.info(response);
				ErrorableHttp result = HttpClient.fromJson(ErrorableHttp.class, response);
				if (result.errorcode == 0) {
					UiHelper.showAutoToast(GameContext.translations.leave_guild_success);
					GuildBossHelper.requestGuildInfo();
				}

				// Errorcode 6 shows the must-promote toast and is the only code that skips the
				// guild info request in the else branch.
				if (result.errorcode == 6) {
					UiHelper.showAutoToast(GameContext.translations.must_promote_before_leave_guild);
				} else {
					GuildBossHelper.requestGuildInfo();
				}
			} catch (Exception e) {
				UiHelper.showAutoToast("error parsing result");
			}
		} else {
			UiHelper.showAutoToast(GameContext.translations.error_processing_server);
			Log2.info(GameContext.translations.error_processing_server);
		}
	}
}
