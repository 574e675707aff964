package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.GachaRangePackUserData;
import com.talvovex.slark.dynamic.DynamicData.GachaConfig.GachaPackConfig;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.TripleStatButton;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * On the GL thread: the gacha open button's status (FreeOpenStatusCallback) at noon of a day for
 * a pack of which usedToday free opens were taken today, the last one secondsAgo before; keeps the
 * countdown's remaining seconds.
 */
class FreeOpenCountdownTask implements Runnable {
	private final GachaPackConfig pack;
	private final int usedToday;
	private final long secondsAgo;
	volatile long remainingSeconds;
	volatile boolean done = false;

	FreeOpenCountdownTask(GachaPackConfig pack, int usedToday, long secondsAgo) {
		this.pack = pack;
		this.usedToday = usedToday;
		this.secondsAgo = secondsAgo;
	}

	@Override
	public void run() {
		long offset = GameContext.profile.getTimeZoneOffset();
		// Noon of day 20000 on the game's shifted clock.
		long noon = 20000L * 86400000L + 43200000L;
		GachaRangePackUserData userData = new GachaRangePackUserData();
		userData.freeOpenCountToday = usedToday;
		userData.lastFreeOpenTime = noon - secondsAgo * 1000L;
		CountdownLabel countdown = new CountdownLabel("");
		new FreeOpenStatusCallback(null, new TripleStatButton("", 0, 0), userData, pack,
				GameContext.uiTheme.createRegularLabel(""), new AtomicBoolean(), countdown)
				.onServerTime(noon - offset);
		remainingSeconds = countdown.getRemainingSeconds();
		done = true;
	}
}
