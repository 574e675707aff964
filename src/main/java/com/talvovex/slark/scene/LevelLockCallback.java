/*
 * Decides from server time whether a day-restricted level can be played today. On an open day it
 * enables the level button. On a closed day, or when the request times out, the button is left as
 * it was and gains a click listener that explains why.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.http.ServerTimeCallback;

class LevelLockCallback implements ServerTimeCallback {

	final CampaignLevelScreen owner;
	private final TextButton levelButton;

	LevelLockCallback(CampaignLevelScreen owner, TextButton levelButton) {
		this.owner = owner;
		this.levelButton = levelButton;
	}

	@Override
	public void onTimeout() {
		levelButton.addListener(new InternetRequiredClickListener(this));
	}

	@Override
	public void onServerTime(long serverTime) {
		// Server time is shifted by the timezone offset before any weekday check, so both checks
		// use the adjusted time.
		long currentTime = DailyTimeUtil.applyTimezoneOffset(serverTime);

		// The level opens if either the weekday list or the single open day matches. A negative
		// dayOfWeekToOpen means no single day.
		boolean levelOpen = false;
		if (owner.bossParty.openDaysOfWeek != null && owner.bossParty.isOpenAt(currentTime)) {
			levelOpen = true;
		}
		if (owner.levelState.dayOfWeekToOpen >= 0) {
			int dayOfWeek = DailyTimeUtil.dayOfWeek(currentTime);
			if (dayOfWeek == owner.levelState.dayOfWeekToOpen) {
				levelOpen = true;
			}
		}

		// A closed day only adds the explaining listener; nothing here disables the button.
		if (!levelOpen) {
			levelButton.addListener(new ClosedDayClickListener(this, levelButton));
		} else {
			levelButton.setDisabled(false);
		}
	}
}
