/*
 * Handles the reply to a global quest submit from SubmitGlobalQuestListener, on the given
 * executor. Codes 0 and 1 both count as accepted: the button's user object is stored as the last
 * submit date, the quest data is reloaded through a server time request, and the success is
 * logged.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.ServerTimeCallback;
import com.talvovex.slark.http.model.ErrorableHttp;

class SubmitGlobalQuestCallback extends HttpCallback {

	final SubmitGlobalQuestListener owner;
	private final Button button;
	private final ServerTimeCallback request;

	SubmitGlobalQuestCallback(SubmitGlobalQuestListener owner,
			TaskExecutor executor, Button button, ServerTimeCallback request) {
		super(executor);
		this.owner = owner;
		this.button = button;
		this.request = request;
	}

	@Override
	protected void run() {
		if (success && responseCode == 200) {
			try {
				ErrorableHttp errorableHttp = HttpClient.fromJson(
						ErrorableHttp.class, response);

				if (errorableHttp.errorcode == 0
						|| errorableHttp.errorcode == 1) {
					owner.owner.questState.lastSubmitDate = (String) button
							.getUserObject();
					HttpClient.requestServerTime(executor, request);
					AnalyticsEvents.logGdqSubmitOk();
				} else {
					// Code -5 shows the banned toast, and any other code shows a toast with the
					// unknown code's number; the button stays disabled on these paths.
					switch (errorableHttp.errorcode) {
					case -5:
						UiHelper.showAutoToast(GameContext.translations.you_are_banned_can_not_submit);
						break;
					default:
						UiHelper.showAutoToast(GameContext.translations.unknown_return_code(errorableHttp.errorcode));
					}
				}
			} catch (Exception e) {
				// A reply that fails to parse is only logged, with no toast shown.
				Log2.error("error while parse submit global daily quest result",
						e);
			}
		} else {
			// Only a failed or non-200 request re-enables the button.
			button.setDisabled(false);
			UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
		}
	}
}
