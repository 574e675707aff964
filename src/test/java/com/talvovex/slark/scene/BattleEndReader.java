package com.talvovex.slark.scene;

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
		leftStanding = scene.battleController.findAvailableEntity(Side.Left) != null;
		rightStanding = scene.battleController.findAvailableEntity(Side.Right) != null;
		done = true;
	}
}
