package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.ingame.BattleState;
import com.talvovex.slark.ingame.model.Side;

/**
 * On the GL thread: makes a level the profile's last unlocked one, with its own copy of the id as a
 * profile read from storage holds it, and the next level the first locked one; then shows the
 * level's result of a won battle.
 */
class WinResultTask implements Runnable {
	private final String level;
	private final String next;

	WinResultTask(String level, String next) {
		this.level = level;
		this.next = next;
	}

	@Override
	public void run() {
		Profile profile = GameContext.profile;
		profile.campaignLastUnlockedLevel = new String(level);
		profile.campaignFirstLockedLevel = next;
		BattleState won = new BattleState(Side.Left, DeviceSpeed.buildPickData());
		won.win = true;
		GameContext.sceneManager.push(new CampaignLevelResult(level, won));
	}
}
