package com.talvovex.slark.scene;

import com.badlogic.gdx.utils.TimeUtils;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.http.ServerTimeCallback;

class AutoFightTimeCallback implements ServerTimeCallback {

	final CampaignAutoFightScene scene;

	AutoFightTimeCallback(CampaignAutoFightScene scene) {
		this.scene = scene;
	}

	@Override
	public void onTimeout() {
		// On timeout the local clock is used as the current time, adjusted to the clock that set
		// startTime.
		long time = scene.offlineStarted ? TimeUtils.millis()
				: DailyTimeUtil.applyTimezoneOffset(TimeUtils.millis());
		scene.updateRemaining(time);
	}

	@Override
	public void onServerTime(long serverTime) {
		// Must use the clock that set startTime: local millis after an offline start, otherwise
		// timezone-adjusted server time.
		long currentTime = scene.offlineStarted ? TimeUtils.millis()
				: DailyTimeUtil.applyTimezoneOffset(serverTime);
		scene.updateRemaining(currentTime);
	}

}
