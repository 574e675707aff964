/*
 * Runs when the reward effect scene finishes, or at once when nothing was earned; on a win for a
 * player with a nonzero guild id, a successful boss roll shows the dimmer and starts the guild
 * reward fetch.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.GuildBossHelper;

class GuildRewardRunnable implements Runnable {
	final CampaignLevelResult owner;

	GuildRewardRunnable(CampaignLevelResult campaignLevelResult) {
		owner = campaignLevelResult;
	}

	@Override
	public void run() {
		if (owner.ingame.win && GameContext.profile.getGuildId() != 0) {
			if (GuildBossHelper.rollBossEncounter()) {
				owner.dimmer.setVisible(true);
				owner.showGuildReward();
			}
		}
	}
}
