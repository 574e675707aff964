/*
 * Given to LoginUtils.requireLogin when the version is current; it replaces the scene with
 * AdRegionChooseScene and logs the attack-defend click.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;

class ShowOnlineMessageTask implements Runnable {

	final UpdateCheckCallback owner;

	ShowOnlineMessageTask(UpdateCheckCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		GameContext.sceneManager.goTo(new AdRegionChooseScene());
		AnalyticsEvents.logAttackDefendClick();
	}
}
