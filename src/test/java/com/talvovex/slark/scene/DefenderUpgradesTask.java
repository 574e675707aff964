package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.model.HouseHttp;
import com.talvovex.slark.http.model.HousesToAttackHttp.HouseToAttackHttp;
import com.talvovex.slark.ingame.model.UpgradeData;

/**
 * Builds, on the GL thread, a tower attack on a house defended by the profile's hero at level 1
 * with every skill at the given level, as the house's details come from the server, and keeps the
 * upgrade data that the attack gives the defending side.
 */
class DefenderUpgradesTask implements Runnable {
	private final int skillLevel;
	volatile UpgradeData defender;

	DefenderUpgradesTask(int skillLevel) {
		this.skillLevel = skillLevel;
	}

	@Override
	public void run() {
		HouseToAttackHttp house = new HouseToAttackHttp();
		house.boost_duration = 0;
		house.details = new HouseHttp.HouseDetailsHttp();
		house.details.tower_level = 1;
		house.details.hero = GameContext.profile.hero;
		house.details.hero_level = 1;
		house.details.hero_skills_level = new Integer[GameContext.dynamicResources.getCampaign(house.details.hero).getStats().skills.length];
		for (int i = 0; i < house.details.hero_skills_level.length; i++) {
			house.details.hero_skills_level[i] = skillLevel;
		}
		TowerAttackScene attack = new TowerAttackScene(GameContext.dynamicResources.attackDefend.regions[0],
				GameContext.profile.hero, new String[0], new String[0], 0, house);
		defender = attack.upgradeDatas[attack.localSide.getOpposite().index];
	}
}
