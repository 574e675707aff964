package com.talvovex.slark.ingame.ai;

import com.talvovex.slark.ingame.HeroController;

public class AbilityAutoCaster implements Updatable {

	private final HeroController abilities;
	
	private final int abilityCount;
	private int nextAbility;
	
	public AbilityAutoCaster(HeroController abilities) {
		this.abilities = abilities;
		// Uses at most the first four units.
		abilityCount = Math.min(abilities.getAvailableUnitCount(), 4);
		nextAbility = 0;
	}
	
	@Override
	public void update(float delta) {
		if (abilityCount > 0 && nextAbility < abilityCount) {
			// Waits on the same slot until it can spawn, so slots always fire in turn: 0,1,2,3,0
			// and so on.
			if (abilities.checkUnit(nextAbility) == HeroController.UnitSpawnResult.OK) {
				abilities.generateUnit(nextAbility);
				nextAbility = (nextAbility + 1) % abilityCount;
			}
		}
	}
}
