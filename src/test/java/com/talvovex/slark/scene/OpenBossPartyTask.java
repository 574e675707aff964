package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.BossParty.BossPartyLevel;
import com.talvovex.slark.dynamic.DynamicData.ShopData.ShopItem;
import com.talvovex.slark.ingame.model.Side;

import java.util.ArrayList;

/**
 * Opens, on the GL thread, the boss-party battle of the first boss-party level as the fight
 * button's callback opens it: a party of the player's hero and the shop's first other heroes
 * (three in all), the player's upgrades, the level's win points as the party score.
 */
class OpenBossPartyTask implements Runnable {
	volatile BattleBossPartyScene scene;

	@Override
	public void run() {
		ArrayList<String> party = new ArrayList<String>();
		party.add(GameContext.profile.hero);
		for (ShopItem item : GameContext.dynamicResources.shop.heroes) {
			if (party.size() < 3 && !party.contains(item.item)) {
				party.add(item.item);
			}
		}
		BossPartyLevel level = GameContext.dynamicResources.bossParty.levels[0];
		BattleBossPartyScene battle = new BattleBossPartyScene(
				GameContext.dynamicResources.getBossLevel(level.level).lid, Side.Left,
				party.toArray(new String[0]), GameContext.profile.upgradeData).setScore(level.winPoints);
		GameContext.sceneManager.goTo(battle);
		scene = battle;
	}
}
