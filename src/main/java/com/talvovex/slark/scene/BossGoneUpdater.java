/*
 * Puts the boss panel into the state for a boss whose deadline passed while it was still alive.
 * The fight button is hidden and its actions cleared, the timers and skip-cost widget are hidden,
 * and the reward button is shown disabled with the no-reward wording. Unlike the defeated state,
 * it reads no profile data, so nothing here can enable the reward.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.TripleStatButton;

class BossGoneUpdater implements Runnable {

	private final CountdownLabel 		deadlineTimer;
	private final Label 					messageLabel;
	private final TripleStatButton 		skipGemsWidget;
	private final CountdownLabel 		waitTimer;
	private final TextButton 			rewardButton;
	private final Button 				bossButton;
	final ArenaLobbyScreen 			bossScreen;

	BossGoneUpdater(ArenaLobbyScreen _bossScreen, Button _bossButton, TextButton _rewardButton, CountdownLabel _waitTimer, TripleStatButton _skipGemsWidget, Label _messageLabel, CountdownLabel _deadlineTimer) {
		bossScreen = _bossScreen;
		bossButton = _bossButton;
		rewardButton = _rewardButton;
		waitTimer = _waitTimer;
		skipGemsWidget = _skipGemsWidget;
		messageLabel = _messageLabel;
		deadlineTimer = _deadlineTimer;
	}

	@Override
	public void run() {
		// Clearing actions also ends the periodic status and top fetches attached to the button.
		bossButton.clearActions();
		rewardButton.setVisible(true);
		rewardButton.setText(GameContext.translations.no_enter_reward);
		rewardButton.setDisabled(true);
		bossButton.setVisible(false);
		waitTimer.setVisible(false);
		skipGemsWidget.setVisible(false);
		messageLabel.setText(GameContext.translations.boss_is_gone_and_still_alive);
		deadlineTimer.setVisible(false);
	}
}
