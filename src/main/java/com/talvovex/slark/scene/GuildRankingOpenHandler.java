/*
 * Handles the ranking open reply sent by GuildIconChangeListener. Errorcode 0 pushes a new
 * GuildLeftEvent scene. Any other code toasts an error and requests guild info again.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.GuildBossHelper;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ErrorableHttp;

class GuildRankingOpenHandler extends HttpCallback {

	final GuildIconChangeListener owner;

	GuildRankingOpenHandler(GuildIconChangeListener owner, TaskExecutor executor) {
		super(executor);
		this.owner = owner;
	}

	@Override
	protected void run() {
		if (success && responseCode == 200) {
			// errorcode is the only field of the reply that is read.
			ErrorableHttp result = HttpClient.fromJson(ErrorableHttp.class, response);
			if (result.errorcode == 0) {
				GameContext.sceneManager.push(new GuildLeftEvent());
			} else {
				UiHelper.showAutoToast(GameContext.translations.error);
				GuildBossHelper.requestGuildInfo();
			}
		} else {
			UiHelper.showAutoToast(GameContext.translations.error_processing_server);
		}
	}
}
