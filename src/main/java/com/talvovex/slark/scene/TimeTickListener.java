/*
 * Server time callback that rebuilds the boss banner on the detail screen with the remaining
 * seconds, whenever GuildBossHelper reports the boss on cooldown for that time.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.helper.GuildBossHelper;
import com.talvovex.slark.http.ServerTimeCallback;

class TimeTickListener implements ServerTimeCallback {

	final GuildDetailScreen2 owner;

	TimeTickListener(GuildDetailScreen2 owner) {
		this.owner = owner;
	}

	/**
	 * A timeout does nothing, so the banner keeps whatever it last showed.
	 */
	@Override
	public void onTimeout() {
		
	}

	@Override
	public void onServerTime(long serverTime) {
		if (GuildBossHelper.isBossOnCooldown(serverTime)) {
			// The remaining time is computed from the same server time used for the cooldown
			// check.
			float seconds = GuildBossHelper.getBossRemainingSeconds(serverTime);
			owner.buildBossBanner(seconds);
		}
	}
}
