package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.s.widgets.ActorSwitcher;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.TimeRange;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ServerBossHttp;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.HeroModelActor;

import java.util.concurrent.TimeUnit;

/**
 * Reads the server boss of this game server and picks the boss panel: the running boss (with its
 * polling started), the next boss with a countdown to its start, or a message with a retry button.
 * The boss shown is kept as the fight button's user object, which the other boss handlers read.
 */
class BossPanelUpdater extends HttpCallback {

	private final Button 				bossButton;
	private final ActorSwitcher 		panels;
	private final BossRefreshScheduler 	refreshScheduler;
	private final Label 				nextTitleLabel;
	private final Label 				nextDescriptionLabel;
	private final CountdownLabel 		startTimer;
	private final Container<Actor> 		iconContainer;
	private final Label 				titleLabel;
	private final CountdownLabel 		deadlineTimer;
	private final HeroModelActor 		nextBossActor;
	private final Label 				bossNameLabel;
	private final Label 				errorLabel;
	private final Button 				retryButton;

	final ArenaLobbyScreen 			bossScreen;

	BossPanelUpdater(ArenaLobbyScreen _bossScreen, TaskExecutor _te, Button _bossButton, ActorSwitcher _panels,
			BossRefreshScheduler _refreshScheduler, Label _nextTitleLabel, Label _nextDescriptionLabel,
			CountdownLabel _startTimer, Container<Actor> _iconContainer, Label _titleLabel,
			CountdownLabel _deadlineTimer, HeroModelActor _nextBossActor, Label _bossNameLabel,
			Label _errorLabel, Button _retryButton) {
		super(_te);
		bossScreen = _bossScreen;
		bossButton = _bossButton;
		panels = _panels;
		refreshScheduler = _refreshScheduler;
		nextTitleLabel = _nextTitleLabel;
		nextDescriptionLabel = _nextDescriptionLabel;
		startTimer = _startTimer;
		iconContainer = _iconContainer;
		titleLabel = _titleLabel;
		deadlineTimer = _deadlineTimer;
		nextBossActor = _nextBossActor;
		bossNameLabel = _bossNameLabel;
		errorLabel = _errorLabel;
		retryButton = _retryButton;
	}

	private void showError(String message) {
		errorLabel.setText(message);
		retryButton.setVisible(true);
		panels.select(ArenaLobbyScreen.sbNoKey);
	}

	/**
	 * The boss hero's entry, or null when the boss has no hero this client knows.
	 */
	private static CampaignEntry findHero(ServerBossHttp boss) {
		if (boss.in_game_details == null || boss.in_game_details.hero == null) {
			return null;
		}
		return GameContext.dynamicResources.getCampaign(boss.in_game_details.hero.hero);
	}

	private void showRunning(ServerBossHttp boss, long now) {
		bossButton.setUserObject(boss);
		titleLabel.setText(boss.info.title);
		CampaignEntry hero = findHero(boss);
		bossNameLabel.setText(hero != null ? hero.name : boss.info.title);
		if (hero != null) {
			// Blocks until the icon has loaded, as the lobby's other hero icons do.
			GameContext.assetLoader.loadPointer(bossScreen.lobbyAssets, hero.icon);
			bossScreen.lobbyAssets.finishLoading();
			iconContainer.setActor(GameContext.uiTheme.createSlotWithBadge(bossScreen.lobbyAssets, hero, null));
		}
		deadlineTimer.setVisible(true);
		deadlineTimer.setRemainingSeconds(TimeUnit.MILLISECONDS.toSeconds(DailyTimeUtil.parseDateTime(boss.due_date) - now));
		panels.select(ArenaLobbyScreen.sbCurrentKey);
		// Status every 10 s and the top list every 30 s, while the fight button is acted.
		refreshScheduler.run();
	}

	private void showNext(ServerBossHttp boss, long now) {
		bossButton.setUserObject(boss);
		nextTitleLabel.setText(boss.info.title);
		nextDescriptionLabel.setText(boss.info.description);
		CampaignEntry hero = findHero(boss);
		if (hero != null) {
			GameContext.assetLoader.loadPointer(bossScreen.lobbyAssets, hero.entity);
			bossScreen.lobbyAssets.finishLoading();
			nextBossActor.setPrototype(bossScreen.lobbyAssets.getResourceAs(hero.entity, ReflectiveEntityPrototype.class));
		}
		// ShowNextBossRunnable switches to the running boss when this reaches zero.
		startTimer.setRemainingSeconds(TimeUnit.MILLISECONDS.toSeconds(DailyTimeUtil.parseDateTime(boss.start_date) - now));
		panels.select(ArenaLobbyScreen.sbNextKey);
	}

	@Override
	protected void run() {
		retryButton.setVisible(false);
		if (!success || responseCode != 200) {
			showError(GameContext.translations.can_not_connect_to_server);
			return;
		}
		try {
			ServerBossHttp boss = HttpClient.fromJson(ServerBossHttp.class, response);
			if (boss.errorcode == -5) {
				showError(GameContext.translations.banned_can_not_fight_server_boss);
				return;
			}
			if (boss.errorcode != 0) {
				showError(GameContext.translations.unknown_erro_get_server_boss);
				return;
			}
			if (boss.id == null) {
				showError(GameContext.translations.not_have_server_boss);
				return;
			}
			// The reply holds time_ranges as text; the fight checks read them as timeRanges.
			for (ServerBossHttp b = boss; b != null && b.info != null && b.info.time_ranges != null; b = b.next_server_boss) {
				b.info.timeRanges = new TimeRange[b.info.time_ranges.length];
				for (int i = 0; i < b.info.time_ranges.length; i++)
					b.info.timeRanges[i] = new TimeRange(b.info.time_ranges[i]);
			}
			// The server's clock decides every phase, as in the status callbacks.
			long now = DailyTimeUtil.parseDateTime(boss.now);
			if (now < DailyTimeUtil.parseDateTime(boss.start_date)) {
				showNext(boss, now);
			} else if (boss.reward_due_date == null || now < DailyTimeUtil.parseDateTime(boss.reward_due_date)) {
				// While the reward can still be claimed the boss stays on the panel; the status
				// callback shows it as dead or gone.
				showRunning(boss, now);
			} else if (boss.next_server_boss != null) {
				boss.next_server_boss.now = boss.now;
				showNext(boss.next_server_boss, now);
			} else {
				showError(GameContext.translations.next_boss_come_later);
			}
		} catch (Exception e) {
			Log2.error("error while reading server boss", e);
			showError(GameContext.translations.unknown_erro_get_server_boss);
		}
	}
}
