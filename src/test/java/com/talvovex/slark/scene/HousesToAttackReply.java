package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.HousesToAttackHttp;
import com.talvovex.slark.http.model.HousesToAttackHttp.HouseToAttackHttp;

/**
 * The houses to attack as house/to_attack answers them: opens the tower attack on the house whose
 * defending hero has the lowest level, as HouseAttackCallback opens it after the hire screen, with
 * the player's hero and the hire shop's first unit hired.
 */
class HousesToAttackReply extends HttpCallback {
	volatile TowerAttackScene scene;

	HousesToAttackReply() {
		super(GameContext.taskExecutor);
	}

	@Override
	protected void run() {
		HouseToAttackHttp weakest = null;
		for (HouseToAttackHttp house : HttpClient.fromJson(HousesToAttackHttp.class, response).list) {
			if (house.details.hero_level != null
					&& (weakest == null || house.details.hero_level < weakest.details.hero_level)) {
				weakest = house;
			}
		}
		TowerAttackScene attack = new TowerAttackScene(GameContext.dynamicResources.attackDefend.regions[0],
				GameContext.profile.hero,
				new String[] {GameContext.dynamicResources.attackDefend.attackShop.units[0]}, new String[0], 0, weakest);
		GameContext.sceneManager.push(attack);
		scene = attack;
	}
}
