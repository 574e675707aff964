/*
 * Handles the reply to a reward claim, which is the boss's ranking list. It finds the first entry
 * whose user id matches the current profile; without one it shows a toast and disables the button.
 * A match's rank selects a reward from the boss's rank tiers. If one exists, the reward dialog is
 * pushed only when the saved record shows a positive last fight time. Parse errors and failed or
 * non-200 replies show their own toasts.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.ServerBossUserData;
import com.talvovex.slark.dynamic.DynamicData.Reward;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ServerBossHttp;
import com.talvovex.slark.http.model.ServerBossTrackHttp;

class BossRewardCallback extends HttpCallback {

	private final TextButton 			rewardButton;
	private final Label 				messageLabel;
	private final Button 				bossButton;
	
	final ArenaLobbyScreen 			bossScreen;

	BossRewardCallback(ArenaLobbyScreen _bossScreen, TaskExecutor _te, Button _bossButton, TextButton _rewardButton, Label _messageLabel) {
		super(_te);
		bossScreen = _bossScreen;
		bossButton = _bossButton;
		rewardButton = _rewardButton;
		messageLabel = _messageLabel;
	}

	@Override
	protected void run() {
		if (success && responseCode == 200) {
			try {
				ServerBossTrackHttp[] tops = HttpClient.fromJson(ServerBossTrackHttp[].class, ServerBossTrackHttp.class, response);
				ServerBossHttp boss = (ServerBossHttp) bossButton.getUserObject();
				ServerBossTrackHttp currentUserTrack = null;
				int currentUserId = GameContext.profile.getUserId();
				for (ServerBossTrackHttp track : tops) {
					// Null entries and entries without a user id are skipped; the null check
					// guards the unboxing of user_id in the comparison.
					if (track != null && track.user_id != null && track.user_id == currentUserId) {
						currentUserTrack = track;
						break;
					}
				}
				if (currentUserTrack == null) {
					UiHelper.showAutoToast(GameContext.translations.not_have_reward_to_claim);
					rewardButton.setDisabled(true);
					return;
				}
				ServerBossHttp.ServerBossInfoHttp.ServerBossRewardsHttp rewards = boss.info.rewards;
				Reward reward = ArrayHelper.findRewardForLevel(currentUserTrack.rank, rewards.byRanks());
				if (reward != null) {
					ServerBossUserData bossUserData = GameContext.profile.serverBossUserDataMap.get(boss.id);
					if (bossUserData != null && bossUserData.lastFightTime > 0) {
						ServerBossRewardDialog scene = new ServerBossRewardDialog(boss.id, currentUserTrack.rank, reward);
						GameContext.sceneManager.push(scene);
					}
					// These run for any found reward, even when no dialog was shown, so the claim
					// cannot be repeated from this button.
					rewardButton.setDisabled(true);
					rewardButton.setText(GameContext.translations.reward_enter_received);
					messageLabel.setText(GameContext.translations.next_boss_come_later);
				}
			} catch (Exception e) {
				Log2.error("error while reading server boss top to claim reward", e);
				UiHelper.showAutoToast(GameContext.translations.can_not_claim_reward);
			}
		} else {
			UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
		}
	}
}
