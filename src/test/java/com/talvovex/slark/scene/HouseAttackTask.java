package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;

/**
 * Opens a house attack on the GL thread as the house screens open one for a logged-in player who has
 * upgraded the hero once: the player's houses are made (house/create) and, once they are, the
 * houses to attack in the first region are asked for (house/to_attack); the reply opens the attack.
 */
class HouseAttackTask implements Runnable {
	private boolean created = false;
	volatile HousesToAttackReply reply;

	@Override
	public void run() {
		if (!created) {
			// Runs again once house/create has answered.
			created = true;
			GameContext.profile.upgradeData.upgradeOneLevel(GameContext.profile.hero);
			HttpClient.createHouse(this);
		} else {
			HousesToAttackReply houses = new HousesToAttackReply();
			HttpClient.requestHousesToAttack(GameContext.dynamicResources.attackDefend.regions[0].id, houses);
			reply = houses;
		}
	}
}
