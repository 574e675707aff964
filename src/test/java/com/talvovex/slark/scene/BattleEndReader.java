package com.talvovex.slark.scene;

import com.artemis.Entity;
import com.talvovex.slark.ingame.model.Side;

/**
 * Reads, on the GL thread where the battle runs, which sides still have a hero or unit standing
 * in the battle of a scene.
 */
class BattleEndReader implements Runnable {
	private final BattleScene scene;
	volatile boolean leftStanding;
	volatile boolean rightStanding;
	volatile boolean done = false;

	BattleEndReader(BattleScene scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		leftStanding = standing(Side.Left);
		rightStanding = standing(Side.Right);
		done = true;
	}

	/** A side's pool gives its last entity even when that one is beaten too. */
	private boolean standing(Side side) {
		Entity entity = scene.battleController.findAvailableEntity(side);
		return entity != null && entity.isAvailable();
	}
}
