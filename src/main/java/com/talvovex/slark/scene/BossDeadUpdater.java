/*
 * Switches the boss panel to its defeated state: the health bar is emptied and relabelled, the
 * fight button, timers and skip-cost widget are hidden, and the reward button is shown but
 * disabled. Whether the reward becomes claimable depends on the per-boss record saved in the
 * profile. A positive last fight time enables the button, a record with zero or less shows the
 * next-boss and already-received wording, and no record leaves the button disabled.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.ServerBossUserData;
import com.talvovex.slark.http.model.ServerBossHttp;
import com.talvovex.slark.ui.BarWidget;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.TripleStatButton;

class BossDeadUpdater implements Runnable {

	private final CountdownLabel 		deadlineTimer;
	private final Label 				messageLabel;
	private final TripleStatButton 		skipGemsWidget;
	private final CountdownLabel 		waitTimer;
	private final TextButton 			rewardButton;
	private final BarWidget 				healthBar;
	private final Button 				bossButton;
	
	final ArenaLobbyScreen 			bossScreen;

	BossDeadUpdater(ArenaLobbyScreen _bossScreen, Button _bossButton, BarWidget _healthBar, Label _messageLabel, CountdownLabel _deadlineTimer, CountdownLabel _waitTimer, TripleStatButton _skipGemsWidget, TextButton _rewardButton) {
		bossScreen = _bossScreen;
		bossButton = _bossButton;
		healthBar = _healthBar;
		messageLabel = _messageLabel;
		deadlineTimer = _deadlineTimer;
		waitTimer = _waitTimer;
		skipGemsWidget = _skipGemsWidget;
		rewardButton = _rewardButton;
	}

	@Override
	public void run() {
		// The boss model is read from the button's user object, so it must be set before this
		// runs.
		ServerBossHttp boss = (ServerBossHttp) bossButton.getUserObject();
		healthBar.setRatio(0);
		healthBar.setText(GameContext.translations.dead);
		messageLabel.setText(GameContext.translations.boss_is_dead_claim_reward);
		deadlineTimer.setVisible(false);
		// Clearing the actions stops the endless status and top polling loops that
		// BossRefreshScheduler attaches to this button.
		bossButton.clearActions();
		bossButton.setVisible(false);
		waitTimer.setVisible(false);
		skipGemsWidget.setVisible(false);
		rewardButton.setVisible(true);
		rewardButton.setDisabled(true);
		ServerBossUserData bossUserData = GameContext.profile.serverBossUserDataMap.get(boss.id);
		if (bossUserData != null) {
			if (bossUserData.lastFightTime > 0) {
				rewardButton.setDisabled(false);
			} else {
				messageLabel.setText(GameContext.translations.next_boss_come_later);
				rewardButton.setText(GameContext.translations.reward_enter_received);
			}
		}
	}

}
