package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.GlobalDailyQuestUserData;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.dynamic.DynamicData.GlobalDailyQuest;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.ServerTimeCallback;
import com.talvovex.slark.ui.CountdownLabel;

/**
 * The global daily quest. While the quest is open, a player who found its item today can submit
 * it once; after a submit, or outside the open time, a countdown shows the wait for the next quest.
 * The state is worked out from the server time, never from the device clock.
 */
public class GlobalQuestScreen extends PanelScene {

	/**
	 * The screen while it is open. dispose clears it, and so does the game when it shuts down.
	 */
	public static GlobalQuestScreen instance;

	/**
	 * Status text last shown to this player, shown again at once on the next opening while the
	 * server time loads. Cleared on log out.
	 */
	public static String cachedStatusText;

	/**
	 * Day (DailyTimeUtil.formatDate of the local server time) on which a won campaign level dropped
	 * the quest item. CampaignLevelResult sets it.
	 */
	public static String itemFoundDate;

	/**
	 * Runs the server time and submit callbacks; update advances it.
	 */
	final TaskExecutor executor = new TaskExecutor();

	final GlobalDailyQuestUserData questState;

	private final GlobalDailyQuest quest;

	private Label statusLabel;
	private CountdownLabel submittedCountdown;
	private CountdownLabel overCountdown;
	private Button submitButton;
	private Button reloadButton;

	public GlobalQuestScreen() {
		super(GameConfig.SCREEN_WIDTH * 0.7f, GameConfig.SCREEN_HEIGHT * 0.7f);
		questState = GameContext.profile.globalDailyQuestUserData;
		quest = GameContext.dynamicResources.globalDailyQuest;
	}

	/**
	 * The submit button shows only when the item was found today and nothing was submitted today.
	 * Its user object is the day being submitted.
	 */
	final void showState(long serverTime) {
		long now = DailyTimeUtil.applyTimezoneOffset(serverTime);
		String today = DailyTimeUtil.formatDate(now);

		reloadButton.setVisible(false);
		submitButton.setVisible(false);
		submittedCountdown.setVisible(false);
		overCountdown.setVisible(false);
		statusLabel.setVisible(true);

		if (!quest.openTimeRange.contains(DailyTimeUtil.secondsOfDay(now))) {
			statusLabel.setVisible(false);
			overCountdown.setVisible(true);
			overCountdown.setRemainingSeconds(DailyTimeUtil.secondsUntilStart(now, quest.openTimeRange));
		} else if (today.equals(questState.lastSubmitDate)) {
			statusLabel.setVisible(false);
			submittedCountdown.setVisible(true);
			submittedCountdown.setRemainingSeconds(DailyTimeUtil.secondsUntilStart(now, quest.openTimeRange));
		} else if (today.equals(itemFoundDate)) {
			statusLabel.setText(GameContext.translations.submit_global_daily_quest);
			submitButton.setUserObject(today);
			submitButton.setDisabled(false);
			submitButton.setVisible(true);
		} else {
			statusLabel.setText(quest.description);
		}
		cachedStatusText = statusLabel.isVisible() ? statusLabel.getText().toString() : null;
	}

	final void showReload() {
		statusLabel.setText(GameContext.translations.can_not_connect_to_server);
		statusLabel.setVisible(true);
		reloadButton.setVisible(true);
	}

	@Override
	public void create() {
		super.create();
		instance = this;

		ServerTimeCallback request = new GlobalQuestTimeCallback(this);

		statusLabel = GameContext.uiTheme.createLabelNoWidth(
				cachedStatusText != null ? cachedStatusText : GameContext.translations.checking_data_dot, Align.center, true);

		// Both countdowns ask for the server time again when they run out, so the next quest shows
		// without reopening the screen.
		submittedCountdown = new CountdownLabel(GameContext.translations.submitted_latest_quest_please_wait_space,
				GameContext.translations.to_receive_reward_and_join_next_quest);
		submittedCountdown.setAlignment(Align.center);
		submittedCountdown.setOnFinish(new LoadGlobalQuestRunnable(this, request));
		submittedCountdown.setVisible(false);

		overCountdown = new CountdownLabel(GameContext.translations.latest_quest_is_over_please_wait,
				GameContext.translations.to_join_next_quest);
		overCountdown.setAlignment(Align.center);
		overCountdown.setOnFinish(new LoadGlobalQuestRunnable(this, request));
		overCountdown.setVisible(false);

		submitButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.submit);
		submitButton.addListener(new SubmitGlobalQuestListener(this, submitButton, request));
		submitButton.setVisible(false);
		focusNavigator.addFocusable(submitButton);

		reloadButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.retry);
		reloadButton.addListener(new HideAndLoadListener(this, reloadButton, request));
		reloadButton.setVisible(false);
		focusNavigator.addFocusable(reloadButton);

		panel.add(statusLabel).expandX().fillX();
		panel.row();
		panel.add(submittedCountdown);
		panel.row();
		panel.add(overCountdown);
		panel.row().spaceTop(10);
		panel.add(submitButton);
		panel.row();
		panel.add(reloadButton);

		showCenteredTitle(GameContext.translations.gdq, 0, 30);

		HttpClient.requestServerTime(executor, request);
	}

	@Override
	public void dispose() {
		super.dispose();
		executor.dispose();
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void update(float delta) {
		executor.update(delta);
		super.update(delta);
	}

	@Override
	public void onShow() {
		super.onShow();
		GameContext.gameStage.currencyPanel.hide();
		AdManager.cancelAd();
		AnalyticsEvents.logScreen("GLOBAL_DAILY_QUEST_SCENE");
	}
}
