/*
 * Acts on the answer to the quit-battle dialog opened from AttackTimerOverlay's pause. Confirming
 * normally reports the attack with zeros except the region id, the defender's user id and the
 * spent fangs, then returns to region choice. If the ad was skipped, it goes home with battle
 * setup on top. Declining only logs an event.
 */
package com.talvovex.slark.ingame;

import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.battlesetup.BattleSetupScreen;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.scene.AdRegionChooseScene;
import com.talvovex.slark.scene.HomeScreen;

class QuitAdBattleListener implements Callback<Boolean> {
	final AttackTimerOverlay owner;

	QuitAdBattleListener(AttackTimerOverlay owner) {
		this.owner = owner;
	}

	@Override
	public void accept(Object sender, Boolean result) {
		if (result == true) {
			if (!owner.adSkipped) {
				HttpClient.reportAttackResult(owner.houseData.id, owner.house.user_id, 0, owner.spentFangs.get(), 0, 0, 0, 0);
				GameContext.sceneManager.goTo(new AdRegionChooseScene(owner.houseData));
				AnalyticsEvents.logTowerPauseQuitClick();
			} else {
				GameContext.sceneManager.goTo(new HomeScreen());
				GameContext.sceneManager.push(new BattleSetupScreen());
			}
		} else
			AnalyticsEvents.logTowerPauseBackClick();
	}
}
