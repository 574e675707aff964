/*
 * Sets the auto fight start time. It uses offset server time when the server answers, and
 * otherwise the local clock, which is allowed only while the profile's offline auto fight count is
 * under the limit.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.utils.TimeUtils;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.MessageDialog;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.http.ServerTimeCallback;

class OfflineAutoFightCallback implements ServerTimeCallback {

	final CampaignAutoFightScene scene;

	OfflineAutoFightCallback(CampaignAutoFightScene scene) {
		this.scene = scene;
	}

	@Override
	public void onTimeout() {
		if (GameContext.profile.getAutofightCount() < CampaignAutoFightScene.offlineAutoFightLimit) {
			scene.startTime = TimeUtils.millis();
			scene.offlineStarted = true;
			// The use is counted and saved before the message, so the message shows the uses left
			// after this one: a count of 3 becomes 4 and the message says 6 remain.
			GameContext.profile.increaseAutoFightCount();
			GameContext.profile.lastAutoFightLocalTime = scene.startTime;
			GameContext.profileStorage.save();

			GameContext.sceneManager
					.push(new MessageDialog(
							"You are currently offline",
							StringFormat
									.concat("You have ", CampaignAutoFightScene.offlineAutoFightLimit
											- GameContext.profile.getAutofightCount(),
											" time(s) left to use Auto Fight offline. Please turn on internet for better experience.")));

		} else {
			GameContext.sceneManager
					.push(new MessageDialog(
							"Exceed offline Auto Fight limit",
							"Please turn on internet to use Auto Fight."));
			// Over the limit the scene closes without a result.
			scene.close();
		}
	}

	@Override
	public void onServerTime(long time) {
		long offsetTime = DailyTimeUtil.applyTimezoneOffset(time);
		scene.startTime = offsetTime;
	}
}
