package com.talvovex.slark.scene;

import static org.junit.Assert.assertTrue;

import com.talvovex.slark.common.GameContext;

import stub.device.Device;

/**
 * Runs the started game until its first battle shows: the game data and the profile are loaded.
 */
public final class FirstBattle {

	private FirstBattle() {
	}

	public static void await(Device device, long millis) throws InterruptedException {
		long deadline = System.currentTimeMillis() + millis;
		// Read once a frame: the battle's story may go on top of it right after.
		boolean shown = false;
		while (!shown && System.currentTimeMillis() < deadline) {
			device.runFrames(1);
			shown = GameContext.sceneManager != null
					&& GameContext.sceneManager.peekScene() instanceof CampaignBattleScene;
		}
		assertTrue("the first battle was not shown", shown);
	}
}
