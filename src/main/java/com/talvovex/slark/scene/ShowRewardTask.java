/*
 * Requests guild info through GuildBossHelper and logs the guild feature click; it is run through
 * the login step set up by ShowRewardListener.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.helper.GuildBossHelper;

class ShowRewardTask implements Runnable {

	final ShowRewardListener owner;

	ShowRewardTask(ShowRewardListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		GuildBossHelper.requestGuildInfo();
		AnalyticsEvents.logGuildFeatureClick();
	}
}
