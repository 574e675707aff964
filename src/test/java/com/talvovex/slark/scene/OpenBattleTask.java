package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.ingame.model.Side;

/**
 * Opens the battle of a campaign level on the GL thread, where the scenes run, as the game opens a
 * scripted battle: the player on the left with the profile's pick and upgrades, the player's hero
 * under AI control.
 */
class OpenBattleTask implements Runnable {
	private final String level;
	volatile CampaignBattleScene scene;

	OpenBattleTask(String level) {
		this.level = level;
	}

	@Override
	public void run() {
		CampaignBattleScene battle = new CampaignBattleScene(level, Side.Left, DeviceSpeed.buildPickData(),
				GameContext.profile.upgradeData, true);
		GameContext.sceneManager.goTo(battle);
		scene = battle;
	}
}
