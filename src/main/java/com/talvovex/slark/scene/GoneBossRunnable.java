package com.talvovex.slark.scene;

/**
 * Runs when the boss's time is up while it is still alive, and shows it as gone.
 */
class GoneBossRunnable implements Runnable {

	private final Runnable 				goneUpdater;

	final ArenaLobbyScreen 			bossScreen;

	GoneBossRunnable(ArenaLobbyScreen _bossScreen, BossGoneUpdater _goneUpdater) {
		bossScreen = _bossScreen;
		goneUpdater = _goneUpdater;
	}

	@Override
	public void run() {
		goneUpdater.run();
	}
}
