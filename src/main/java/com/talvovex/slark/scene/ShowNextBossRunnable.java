package com.talvovex.slark.scene;

import com.talvovex.jarvis.s.widgets.ActorSwitcher;

/**
 * Runs when the countdown to the next boss ends: the panel switches to the ongoing boss and its
 * status and top list polling starts.
 */
class ShowNextBossRunnable implements Runnable {

	private final ActorSwitcher 			panelStack;
	private final BossRefreshScheduler 	refreshScheduler;

	final ArenaLobbyScreen 			bossScreen;

	ShowNextBossRunnable(ArenaLobbyScreen _bossScreen, ActorSwitcher _panelStack, BossRefreshScheduler _refreshScheduler) {
		bossScreen = _bossScreen;
		panelStack = _panelStack;
		refreshScheduler = _refreshScheduler;
	}

	@Override
	public void run() {
		panelStack.select(ArenaLobbyScreen.sbCurrentKey);
		refreshScheduler.run();
	}
}
