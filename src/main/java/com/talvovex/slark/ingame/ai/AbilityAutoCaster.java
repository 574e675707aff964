/*
 * Spawns units in round-robin order, one index per update, whenever the controller reports the
 * next one ready.
 */
package com.talvovex.slark.ingame.ai;

import com.talvovex.slark.ingame.HeroController;

public class AbilityAutoCaster implements Updatable {

	private final HeroController heroController;
	
	private final int abilityCount;
	private int nextAbility;
	
	public AbilityAutoCaster(HeroController heroController) {
		this.heroController = heroController;
		// Capped at four, so at most indices 0 to 3 are ever used.
		abilityCount = Math.min(heroController.getAvailableUnitCount(), 4);
		nextAbility = 0;
	}
	
	@Override
	public void update(float delta) {
		if (abilityCount > 0 && nextAbility < abilityCount) {
			if (heroController.checkUnit(nextAbility) == HeroController.UnitSpawnResult.OK) {
				heroController.generateUnit(nextAbility);
				// The index only advances after a spawn. With abilityCount 3 the order is 0, 1, 2,
				// 0, and a blocked index is retried each update until it can spawn.
				nextAbility = (nextAbility + 1) % abilityCount;
			}
		}
	}
}
