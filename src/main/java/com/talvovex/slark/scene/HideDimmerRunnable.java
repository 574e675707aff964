/*
 * Callback given to the guild server time fetch that hides the dimmer GuildRewardRunnable showed;
 * the dimmer already exists from showResultThenRun.
 */
package com.talvovex.slark.scene;

class HideDimmerRunnable implements Runnable {
	final CampaignLevelResult outer;

	HideDimmerRunnable(CampaignLevelResult campaignLevelResult) {
		outer = campaignLevelResult;
	}

	@Override
	public void run() {
		outer.dimmer.setVisible(false);
	}
}
