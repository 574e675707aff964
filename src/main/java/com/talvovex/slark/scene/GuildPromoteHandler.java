/*
 * Handles the promote-to-leader reply. It re-enables the sending button. On success it toasts and
 * has GuildBossHelper request guild info. Any nonzero code reloads the request and member lists
 * instead.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.GuildBossHelper;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ErrorableHttp;

class GuildPromoteHandler extends HttpCallback {

	final GuildDetailScreen2 owner;

	private final Button button;

	GuildPromoteHandler(GuildDetailScreen2 owner, TaskExecutor executor, Button button) {
		super(executor);
		this.owner = owner;
		this.button = button;
	}

	@Override
	protected void run() {
		// This runs before any branch, so the button works again even after a parse failure or a
		// transport error.
		button.setDisabled(false);
		if (success && responseCode == 200) {
			try {
				ErrorableHttp result = HttpClient.fromJson(ErrorableHttp.class, response);
				if (result.errorcode == 0) {
					UiHelper.showAutoToast(GameContext.translations.player_is_promoted_to_leader);
					// On success the lists are not reloaded here; the guild info request is the
					// only follow-up.
					GuildBossHelper.requestGuildInfo();
				} else {
					owner.refreshRequestList();
					owner.loadMembers();
				}
			} catch (Exception e) {
				UiHelper.showAutoToast("error parsing result");
			}
		} else {
			// Transport failures reload neither the lists nor the guild info.
			UiHelper.showAutoToast(GameContext.translations.error_processing_server);
			Log2.info(GameContext.translations.error_processing_server);
		}
	}
}
