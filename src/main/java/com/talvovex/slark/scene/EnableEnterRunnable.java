package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.TripleStatButton;

/**
 * Runs when the wait after a fight is over: the fight button can be pressed again, and the wait
 * countdown and the skip offer go away.
 */
class EnableEnterRunnable implements Runnable {

	private final Button 				bossButton;
	private final CountdownLabel 		waitTimer;
	private final TripleStatButton 		skipGemsWidget;

	final ArenaLobbyScreen 			bossScreen;

	EnableEnterRunnable(ArenaLobbyScreen _bossScreen, Button _bossButton, CountdownLabel _waitTimer, TripleStatButton _skipGemsWidget) {
		bossScreen = _bossScreen;
		bossButton = _bossButton;
		waitTimer = _waitTimer;
		skipGemsWidget = _skipGemsWidget;
	}

	@Override
	public void run() {
		bossButton.setDisabled(false);
		waitTimer.setVisible(false);
		skipGemsWidget.setVisible(false);
	}
}
