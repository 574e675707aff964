/*
 * Shows the panel that follows a campaign battle and writes its outcome into the player's profile.
 * create() first runs applyResult, which records win statistics and level unlocks, grants the win
 * gold and once-per-day reward, rolls level drops, completes missions and saves the profile. The
 * reward totals and lists filled in there are then read by buildWinPanel or buildLosePanel.
 * getFraction loads an extra asset bag before create, and createResources picks the win art or the
 * bonus-loss art. After the panel is built, showResultThenRun plays a reward effect when items
 * were earned, then may start the guild boss check; the button listeners call back into
 * retryLevel, openRewardScreen, openNextLevel and onBackPressed.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.Tutorials;
import com.talvovex.slark.common.model.CampaignLevelUserData;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.model.AutoFightPassStoneKind;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.helper.GuildBossHelper;
import com.talvovex.slark.helper.LevelDropUtils;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.RewardUtil;
import com.talvovex.slark.helper.ShopCombos;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.ingame.AchievementTracker;
import com.talvovex.slark.ingame.BattleState;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.FocusPopup;
import com.talvovex.slark.ui.GridTable;
import com.talvovex.slark.ui.SlotTable;
import com.talvovex.slark.ui.StatButton;
import com.talvovex.slark.ui.TripleStatButton;

import java.util.ArrayList;

public class CampaignLevelResult extends PanelScene {

	/**
	 * Bag built on the first getFraction call (skill assets on a win, empty group on a loss); the
	 * reward slot table and CampaignLevelCompletedScene draw from it, and dispose releases it.
	 */
	private ResourceBag assets;

	/**
	 * Set by whichever panel builder ran, and focused at the end of create.
	 */
	private Actor focusButton;

	/**
	 * Null unless the once-per-day win reward was granted during this result.
	 */
	private ArrayList<DynamicData.CommonData> dailyWinRewards;
	private ArrayList<DynamicData.CommonData> allRewards;
	/**
	 * Loading overlay added hidden by showResultThenRun; package-private so GuildRewardRunnable
	 * can show it and HideDimmerRunnable can hide it again.
	 */
	Actor dimmer;

	private final String levelId;
	/**
	 * Package-private because GuildRewardRunnable reads its win flag.
	 */
	final BattleState ingame;
	private final DynamicData.CampaignLevel campaignLevel;
	private final DynamicData.CampaignLevelDetails levelData;
	private final boolean isBonusMode;
	private final boolean autoFight;
	private final AutoFightPassStoneKind autoFightStoneKind;
	private final SimpleEncryptedInteger cryptoGuard;
	private final CampaignLevelUserData userData;
	/**
	 * True when the level has a forcePlayerPick set; onBackPressed then skips the tutorial and
	 * claim-item branch.
	 */
	private final boolean hasRewardSet;
	/**
	 * Needs both a reward set and at least one attack shop slot; when true, neither panel shows
	 * play again and a loss focuses continue instead.
	 */
	private final boolean hasDailyBonus;
	/**
	 * Gold, exp and stone totals are summed from win gold, the daily reward and completed
	 * missions; buildWinPanel shows only the nonzero ones.
	 */
	private int goldReward;
	private int expReward;
	private int stoneReward;
	/**
	 * Level drops, rolled only on a win; buildWinPanel reads it and create calls that only on a
	 * win, after applyResult has filled it.
	 */
	private ArrayList<DynamicData.Equipment> missionRewardItems;
	/**
	 * Set in processWinItems when a drop matches the enabled global daily quest item and server
	 * time is known; adds the submit button.
	 */
	private boolean submitDailyQuest;

	private ArrayList<AchievementTracker> missionResults;
	private ArrayList<DynamicData.CampaignLevelDetails.CampaignMission> completedMissions;
	private ArrayList<ArrayList<DynamicData.CommonData>> missionRewardLists;
	private ArrayList<DynamicData.CommonData> rewardItems;

	/**
	 * Stays 0 unless showResultThenRun pushes a reward effect scene, then 0.75 seconds;
	 * getInitDelay adds it to the base delay.
	 */
	private float delayOffset;

	public CampaignLevelResult(String levelId, BattleState ingame) {
		this(levelId, ingame, false, false, null, null);
	}

	public CampaignLevelResult(String levelId, BattleState ingame, boolean isBonusMode, boolean autoFight, AutoFightPassStoneKind autoFightStoneKind, SimpleEncryptedInteger cryptoGuard) {
		// Panel is 70% of screen width by 50% of screen height; buildLosePanel later resizes it.
		super(GameConfig.SCREEN_WIDTH * 0.70f, GameConfig.SCREEN_HEIGHT * 0.50f, false);
		this.levelId = levelId;
		this.ingame = ingame;
		this.campaignLevel = GameContext.dynamicResources.getCampaignLevel(levelId);
		this.levelData = campaignLevel.getDetails();
		this.isBonusMode = isBonusMode;
		this.autoFight = autoFight;
		this.autoFightStoneKind = autoFightStoneKind;
		this.cryptoGuard = cryptoGuard;
		this.userData = GameContext.profile.getCampaignUserData(levelId);
		this.hasRewardSet = levelData.forcePlayerPick != null;
		this.hasDailyBonus = hasRewardSet && levelData.attackShopSlots > 0;
		this.goldReward = 0;
		this.expReward = 0;
		this.stoneReward = 0;
		this.missionRewardItems = null;
		this.submitDailyQuest = false;
		this.missionResults = new ArrayList<AchievementTracker>();
		this.completedMissions = new ArrayList<DynamicData.CampaignLevelDetails.CampaignMission>();
		this.missionRewardLists = new ArrayList<ArrayList<DynamicData.CommonData>>();
		this.rewardItems = new ArrayList<DynamicData.CommonData>();
		this.delayOffset = 0.0f;
	}

	/**
	 * Adds the hidden dimmer first so the guild runnable can show it. With earned items the
	 * runnable runs when the reward effect scene finishes; with none it runs at once. The campaign
	 * ad call follows either way.
	 */
	private void showResultThenRun() {
		dimmer = createLoadingOverlay();
		dimmer.setVisible(false);
		stage.addActor(dimmer);
		Runnable runnable = new GuildRewardRunnable(this);
		if (rewardItems.size() > 0) {
			delayOffset = 0.75f;
			// Example: two mission items in rewardItems push the effect scene with a 0.75 delay
			// and make getInitDelay return base plus 0.75.
			GameContext.sceneManager.pushScene(new RewardEffectScene(rewardItems).setOnFinished(runnable), delayOffset);
		} else {
			runnable.run();
		}
		AdManager.showCampaignAd();
	}

	/**
	 * Builds the win layout: a reward frame holding resource labels, reward slots and an optional
	 * quest submit button, then a command row hung below the frame, plus the victory particle
	 * effect and title images.
	 */
	private void buildWinPanel() {
		Table resourceTable = null;
		// Example: gold 120, exp 0, stone 5 gives a table with the gold label and the stone label,
		// the stone one spaced 20 to the left.
		if (goldReward != 0 || expReward != 0 || stoneReward != 0) {
			resourceTable = GameContext.uiTheme.createTable();
			if (goldReward != 0)
				resourceTable.add(GameContext.uiTheme.yellowLabelForNumber(goldReward));
			if (expReward != 0)
				resourceTable.add(GameContext.uiTheme.createExpLabel(expReward)).spaceLeft(20);
			if (stoneReward != 0)
				resourceTable.add(GameContext.uiTheme.createStoneLabel(stoneReward)).spaceLeft(20);
		}
		// Slot order is the daily win rewards, then each completed mission's list in completion
		// order, then the level drops.
		allRewards = new ArrayList<DynamicData.CommonData>();
		if (dailyWinRewards != null) {
			allRewards.addAll(dailyWinRewards);
		}
		for (int i = 0; i < missionRewardLists.size(); i++) {
			ArrayList<DynamicData.CommonData> missionRewardList = missionRewardLists.get(i);
			for (int j = 0; j < missionRewardList.size(); j++) {
				DynamicData.CommonData reward = missionRewardList.get(j);
				allRewards.add(reward);
			}
		}
		// Not null here, because processWinItems rolled it on the win that led to this panel.
		allRewards.addAll(missionRewardItems);

		SlotTable<DynamicData.CommonData> rewardTable = new SlotTable<DynamicData.CommonData>(false, focusNavigator);
		// With no rewards the slot table is left unfilled but is still padded and added to the
		// layout.
		if (this.allRewards.size() > 0) {
			DynamicData.CommonData[] resourceRewards = new DynamicData.CommonData[allRewards.size()];
			for (int i = 0, n = allRewards.size(); i < n; i++) {
				resourceRewards[i] = allRewards.get(i);
			}
			rewardTable.setCellSize(72);
			rewardTable.setUnits(assets, resourceRewards, UiHelper.createEmptySlotCallback());
		}
		rewardTable.pad(5);

		TextButton submitButton = null;
		if (submitDailyQuest) {
			submitButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.submit_global_daily_quest);
			new FocusPopup(stage, submitButton, false);
			submitButton.addListener(new PlayAgainClickListener(this, submitButton));
			focusNavigator.addFocusable(submitButton);
		}

		GridTable commandTable = new GridTable();
		commandTable.setCellSpacing(40);
		// Labelled continue; it leaves through onBackPressed and is the default focus on a win.
		Button levelInfoButton = GameContext.uiTheme.createBigTextButton(GameContext.translations.continue_, false);
		levelInfoButton.addListener(new ContinueClickListener(this));
		focusNavigator.addFocusable(levelInfoButton);
		this.focusButton = levelInfoButton;

		// Labelled details; its listener opens the detailed reward screen.
		Button continueButton = GameContext.uiTheme.createBigTextButton(GameContext.translations.details, false);
		continueButton.addListener(new DetailsClickListener(this));
		focusNavigator.addFocusable(continueButton);

		Button retryButton;
		// A positive per-fight ad point cost shows the cost on a StatButton; retryLevel charges it
		// when pressed.
		int adPoint = levelData.adPointEachFight.get();
		if (adPoint > 0) {
			retryButton = new StatButton(GameContext.translations.play_again, adPoint, TripleStatButton.Mode.Upgrade, false, true);
		} else {
			retryButton = GameContext.uiTheme.createSecondaryButton(GameContext.translations.play_again);
		}
		// Both retry variants end up with the secondary style.
		retryButton.setStyle(GameContext.uiTheme.getSecondaryButtonStyle());
		retryButton.addListener(new RetryClickListener(this));
		focusNavigator.addFocusable(retryButton);

		// Row order is details, then play again unless hasDailyBonus, then continue.
		commandTable.add(continueButton);
		if (!hasDailyBonus) {
			commandTable.add(retryButton);
			focusNavigator.addFocusable(retryButton);
		}
		commandTable.add(levelInfoButton);
		commandTable.pack();

		Table contentTable = GameContext.uiTheme.createTable();
		contentTable.top().padTop(10);
		contentTable.add(GameContext.uiTheme.createTitleLabel(GameContext.translations.reward));
		contentTable.row().spaceTop(10);
		if (resourceTable != null) {
			contentTable.add(resourceTable);
			contentTable.row().spaceTop(10);
		}
		contentTable.add(rewardTable);
		if (submitButton != null) {
			contentTable.row().spaceTop(20);
			contentTable.add(submitButton);
		}
		// Main layout
		Table layoutTable = GameContext.uiTheme.createTable();
		layoutTable.row().spaceTop(5);
		layoutTable.add(GameContext.uiTheme.createFramedPanel(true, contentTable)).fill().expand().padTop(25);
		layoutTable.row().spaceTop(5);
		// The negative bottom pad lets the command row hang 130 units below the framed panel.
		layoutTable.add(commandTable).bottom().padBottom(-130);

		// The effect is obtained from a pooled effect, sent behind the other stage actors and
		// centred at the top of the stage, offset 150.
		ParticleEffectActor resultStar = new ParticleEffectActor(
				resources.getResourceAs(GameContext.gameAssets.victoryDecorEffect, ParticleEffectPool.class).obtain());
		stage.addActor(resultStar);
		resultStar.toBack();
		ActorLayouts.alignCenterXTopStage(resultStar, stage, 150);

		panel.add(layoutTable).expand().fill().padTop(30);

		Image resultTitle1 = new Image(resources.getResourceAs(GameContext.gameAssets.victoryPanelEffect, TextureRegion.class));
		Image resultTitle2 = new Image(resources.getResourceAs(GameContext.gameAssets.textVictory, TextureRegion.class));

		panel.addActor(resultTitle1);
		panel.addActor(resultTitle2);
		// The backdrop image is raised by its height divided by 1.75 above the panel top; the
		// victory text sits flush at the top.
		ActorLayouts.alignCenterXTop(resultTitle1, panel, -resultTitle1.getHeight() / 1.75f);
		ActorLayouts.alignCenterXTop(resultTitle2, panel, 0);
		panel.addActor(resultTitle2);

	}

	/**
	 * Drops the panel background, makes it 70% of view height and shifts it 45 units down before
	 * filling it.
	 */
	private void buildLosePanel() {
		panel.setBackground((Drawable) null);
		panel.setHeight(GameConfig.VIEW_HEIGHT * 0.70f);
		panel.moveBy(0, -45);
		panel.pad(0);

		Table contentTable = GameContext.uiTheme.createTable();
		// Bonus mode shows the defeat art filling the panel and a reward image above the buttons;
		// otherwise an empty expanding cell pushes the buttons to the bottom.
		if (isBonusMode) {
			Image background = new Image(new TextureRegionDrawable(
					resources.getResourceAs(GameContext.gameAssets.defeatedPanelEffect, TextureRegion.class)), Scaling.fit);
			background.setFillParent(true);
			panel.addActor(background);
			Image reward = new Image(new TextureRegionDrawable(
					resources.getResourceAs(GameContext.gameAssets.bonusLoseReward, TextureRegion.class)), Scaling.none);
			reward.setOrigin(2);
			contentTable.add(reward).bottom().padBottom(50).expand().padLeft(20);
		} else {
			contentTable.add().expand();
		}
		contentTable.row();
		GridTable commandTable = new GridTable();
		commandTable.setCellSpacing(40);
		Button levelInfoButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.continue_);
		levelInfoButton.addListener(new ContinueLoseClickListener(this));
		focusNavigator.addFocusable(levelInfoButton);
		Button suggestButton = null;
		// Suggest appears only outside bonus mode and only when the level has a campaign map.
		if (!isBonusMode && LevelDropUtils.hasCampaignMap(levelId)) {
			suggestButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.suggest);
			suggestButton.addListener(new SuggestClickListener(this));
			focusNavigator.addFocusable(suggestButton);
		}
		Button retryButton;
		int adPoint = levelData.adPointEachFight.get();
		if (adPoint > 0) {
			retryButton = new StatButton(GameContext.translations.play_again, adPoint, TripleStatButton.Mode.Upgrade);
		} else {
			retryButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.play_again);
		}
		retryButton.addListener(new PlayAgainLoseClickListener(this));
		focusNavigator.addFocusable(retryButton);
		// Play again is the default focus on a loss when it is shown; otherwise continue.
		this.focusButton = hasDailyBonus ? levelInfoButton : retryButton;
		
		// Row order is play again unless hasDailyBonus, then suggest when present, then continue.
		if (!hasDailyBonus) {
			commandTable.add(retryButton);
			focusNavigator.addFocusable(retryButton);
		}
		if (suggestButton != null) {
			commandTable.add(suggestButton);
			focusNavigator.addFocusable(suggestButton);
		}
		commandTable.add(levelInfoButton);
		commandTable.pack();
		contentTable.add(commandTable).bottom();

		panel.add(contentTable).expand().fill();
	}

	/**
	 * Walks every available mission; a mission not yet in the user's completed set gets a tracker
	 * in missionResults, and if the battle satisfied it the mission id is recorded, its rewards
	 * are applied to the profile, its gold, gems and tickets go into the totals and its items join
	 * rewardItems for the effect scene.
	 */
	private void checkMissions() {
		ArrayList<DynamicData.CampaignLevelDetails.CampaignMission> missions = LevelDropUtils
				.getAvailableMissions(levelData, levelId);
		for (int i = 0, n = missions.size(); i < n; i++) {
			DynamicData.CampaignLevelDetails.CampaignMission mission = missions.get(i);
			AchievementTracker missionStatus = new AchievementTracker(mission, ingame);
			if (!userData.isMissionCompleted(mission.mid)) {
				this.missionResults.add(missionStatus);
				if (missionStatus.isCompleted()) {
					userData.completedMissions.add(mission.mid);
					ArrayList<DynamicData.CommonData> missionRewardList = ProfileRewards.applyRewardsDefault(mission.reward);
					this.goldReward += mission.reward.gold.get();
					// The mission's gems amount is added to expReward, which the win panel shows
					// with the exp label.
					this.expReward += mission.reward.gems.get();
					this.stoneReward += mission.reward.tickets.get();
					RewardUtil.addUnrewardedItems(this.rewardItems, missionRewardList);
					this.completedMissions.add(mission);
					this.missionRewardLists.add(missionRewardList);
				}
			} else {
				// A mission already marked complete is only logged and grants nothing again.
				Log2.warning("Campaign mission ", mission.mid, " completed in user data, but still available");
			}
		}
	}

	/**
	 * Win gold is granted on every win when positive. The daily reward also needs known server
	 * time, an open flag for today's weekday and no earlier grant on the same day; since the
	 * timestamp is stored only on a win, a loss leaves the day's reward available.
	 */
	private void applyDailyWinReward() {
		if (ingame.win && levelData.winGold.get() > 0) {
			ResourceConsumer.addGold(levelData.winGold.get());
			this.goldReward += levelData.winGold.get();
		}
		if (levelData.winRewardOncePerDay != null) {
			DynamicData.RewardInTimeData data = levelData.winRewardOncePerDay;
			if (HttpClient.hasServerTime()) {
				long time = DailyTimeUtil.applyTimezoneOffset(HttpClient.serverTime);
				// A null openDaysOfWeek array means the daily reward is never granted.
				if (data.openDaysOfWeek != null && data.openDaysOfWeek[DailyTimeUtil.dayOfWeek(time)]
						&& !DailyTimeUtil.isSameDay(userData.lastProcessWinRewardOncePerDayTime, time)) {
					if (ingame.win) {
						this.dailyWinRewards = ProfileRewards.applyRewardsDefault(data.reward);
						this.goldReward += data.reward.gold.get();
						this.expReward += data.reward.gems.get();
						this.stoneReward += data.reward.tickets.get();
						RewardUtil.addUnrewardedItems(this.rewardItems, this.dailyWinRewards);
						userData.lastProcessWinRewardOncePerDayTime = time;
					}
				}
			}
		}
	}

	/**
	 * On a win, rolls the level drops; each non-null drop whose id matches the global quest item
	 * is removed from the profile, and when the quest is enabled and server time is known the
	 * found date is stored for GlobalQuestScreen and the submit button is requested.
	 */
	private void processWinItems() {
		if (ingame.win) {
			this.missionRewardItems = LevelDropUtils.rollLevelDrops(levelData, userData);

			boolean shouldProcessDailyGlobalQuest = GameContext.dynamicResources.globalDailyQuest.enabled;
			String globalQuestTemplateId = GameContext.dynamicResources.globalDailyQuest.equipmentToFind;

			for (int i = 0, n = missionRewardItems.size(); i < n; i++) {
				DynamicData.Equipment reward = missionRewardItems.get(i);
				if (reward == null)
					continue;
				if (reward.lid.equals(globalQuestTemplateId)) {
					ProfileRewards.removeEquipment(globalQuestTemplateId);
					if (shouldProcessDailyGlobalQuest && HttpClient.hasServerTime()) {
						GlobalQuestScreen.itemFoundDate = DailyTimeUtil.formatDate(DailyTimeUtil
								.applyTimezoneOffset(HttpClient.serverTime));
						submitDailyQuest = true;
					}
				}
			}

			// Drops then join rewardItems so the reward effect scene can show them.
			RewardUtil.addUnrewardedEquipments(this.rewardItems, this.missionRewardItems);
		}
	}

	/**
	 * Hands the drops, completed missions and the loaded asset bag to CampaignLevelCompletedScene.
	 */
	final void openRewardScreen() {
		GameContext.sceneManager.push(new CampaignLevelCompletedScene(levelId, ingame, missionRewardItems,
				completedMissions, assets));
	}

	/**
	 * For a boss entry with a weekday schedule that is closed at the known server time, the player
	 * is sent to the level screen instead of replaying; otherwise server time is resynced and the
	 * replay goes on. The per-fight ad point cost is then charged, and a bonus-mode replay pushes
	 * the auto fight scene with the same settings while a normal one starts a quick battle.
	 */
	final void retryLevel() {
		DynamicData.BossPartyEntry boss = DeviceSpeed.findCampaignByLevel(levelId);
		if (boss != null && boss.openDaysOfWeek != null) {
			if (HttpClient.hasServerTime() && !boss.isOpenAt(HttpClient.serverTime)) {
				DeviceSpeed.enterLevelById(levelId);
				return;
			}
			HttpClient.syncServerTime(GameContext.taskExecutor, null);
		}

		int adPoint = levelData.adPointEachFight.get();

		// With guides enabled the replay is free.
		if (GameConfig.ENABLE_GUIDES) {
			adPoint = 0;
		}
		if (adPoint > 0) {
			// A failed charge returns without starting a battle or logging the click.
			if (!ResourceConsumer.tryConsumeBasic(0, 0, 0, adPoint)) {
				return;
			}
		}
		if (isBonusMode) {
			// In bonus mode onBackPressed closes this scene before the auto fight scene is pushed.
			this.onBackPressed();
			GameContext.sceneManager.push(new CampaignAutoFightScene(
					campaignLevel, autoFight, autoFightStoneKind, cryptoGuard));
		} else {
			DeviceSpeed.startQuickBattle(levelId);
		}
		AnalyticsEvents.logWinPlayAgainClick();
	}

	/**
	 * Falls back to this level when the profile has no last unlocked level.
	 */
	final void openNextLevel() {
		String suggestionLevelId = GameContext.profile.campaignLastUnlockedLevel;
		if (suggestionLevelId == null)
			suggestionLevelId = this.levelId;
		GameContext.sceneManager.push(new CampaignSuggestScene(suggestionLevelId));
	}
	
	/**
	 * The same runnable is passed for both arguments, so whichever one the helper calls hides the
	 * dimmer shown by GuildRewardRunnable.
	 */
	final void showGuildReward() {
		HideDimmerRunnable hideDimmerRunnable = new HideDimmerRunnable(this);
		GuildBossHelper.fetchServerTimeForBoss(hideDimmerRunnable, hideDimmerRunnable);
	}

	/**
	 * Must run before either panel is built, since the panels read the totals and lists filled
	 * here. The single save at the end stores the statistics, unlocks, daily timestamp, drops and
	 * mission completions together.
	 */
	private void applyResult() {
		Profile profile = GameContext.profile;
		if (ingame.win) {
			userData.win = true;
			userData.wins++;
			// Battle time is rounded to the nearest whole number before being added to the level's
			// total duration.
			userData.totalDuration += MathUtils.round(ingame.time.get());

			if (levelId.equals(profile.campaignLastUnlockedLevel)) {
				profile.campaignNeedHighlightSuggest = false;
			}
			// Example: winning the last unlocked level while a first locked level exists makes
			// that level the last unlocked and marks it unlocked; clearing
			// campaignFirstLockedLevel keeps a later win from advancing again.
			if (levelId.equals(profile.campaignLastUnlockedLevel) && profile.campaignFirstLockedLevel != null) {
				profile.campaignLastUnlockedLevel = profile.campaignFirstLockedLevel;
				profile.campaignLastWinLevel = levelId;
				CampaignLevelUserData nextUserData = profile
						.getCampaignUserData(profile.campaignLastUnlockedLevel);
				nextUserData.unlocked = true;
				profile.campaignFirstLockedLevel = null;
			}
			AnalyticsEvents.logCampaignLevelWin(levelId, isBonusMode);
			
			// Log achievement
			if (GameContext.platform.playGamesEnabled) {
				GameContext.platform.getSocialService().unlockAchievement(GameContext.platform.linkC);
				GameContext.platform.getSocialService().incrementAchievement(GameContext.platform.linkD);
			}
		} else {
			// Losing on the frontier level turns on the suggest highlight that a frontier win
			// turns off.
			if (levelId.equals(profile.campaignLastUnlockedLevel)) {
				profile.campaignNeedHighlightSuggest = true;
			}
			AnalyticsEvents.logCampaignLevelLose(levelId, isBonusMode);
		}
		applyDailyWinReward();
		processWinItems();
		checkMissions();
		GameContext.profileStorage.save();
	}

	@Override
	public boolean isOverlayDrawn() {
		// Bonus mode always draws the overlay; otherwise only a win does.
		return isBonusMode ? true : ingame.win;
	}

	@Override
	public float getInitDelay() {
		return super.getInitDelay() + delayOffset;
	}

	@Override
	public void create() {
		super.create();
		// The win panel is moved 50 units down before being filled.
		applyResult();
		if (ingame.win) {
			panel.moveBy(0, -50);
		}
		if (ingame.win) {
			buildWinPanel();
		} else {
			buildLosePanel();
		}
		focusNavigator.focusActor(focusButton);
		showResultThenRun();
	}

	@Override
	public void dispose() {
		super.dispose();
		// assets is created in getFraction, so dispose relies on loading having started.
		assets.dispose();
	}

	@Override
	public float getFraction(boolean isFirstCall) {
		if (isFirstCall) {
			ResourceGroup resourceGroup = new ResourceGroup();
			if (ingame.win) {
				ResourceCollector.addSkillAssetsFull(resourceGroup, levelData);
			}
			assets = GameContext.assetLoader.loadGroupInNewBag(resourceGroup);
		}
		assets.update();
		return assets.getLoadProgress();
	}

	@Override
	public ResourceBag createResources() {
		ResourceBag base = super.createResources();
		ResourceGroup resourceGroup = new ResourceGroup();
		if (ingame.win) {
			resourceGroup.add(GameContext.gameAssets.victoryPanelWinlose);
			resourceGroup.add(GameContext.gameAssets.victoryPanelEffect);
			resourceGroup.add(GameContext.gameAssets.textVictory);
			resourceGroup.add(GameContext.gameAssets.victoryDecorEffect);
			resourceGroup.add(GameContext.gameAssets.commonHeroBorderFill);
		} else if (isBonusMode) {
			resourceGroup.addPointers(GameContext.gameAssets.loseEffectImage, GameContext.gameAssets.defeatedPanelEffect, GameContext.gameAssets.bonusLoseReward);
		}
		return GameContext.assetResolver.loadGroup(base, resourceGroup);
	}

	@Override
	public boolean onBackPressed() {
		if (isBonusMode) {
			close();
		} else if (hasRewardSet) {
			if (ingame.win) {
				DeviceSpeed.reopenLastCampaign();
			} else {
				DeviceSpeed.enterLevelById(levelId);
			}
		} else {
			if (Tutorials.isCompleted(19)) {
				if (ingame.win) {
					DeviceSpeed.reopenLastCampaign();
				} else {
					DeviceSpeed.enterLevelById(levelId);
				}
			} else {
				GameContext.sceneManager.goTo(new HomeScreen());
			}

			if (ShopCombos.claimItemReward(levelId)) {
				GameContext.profile.campaignNeedHighlightSuggest = false;
			}
		}
		return true;
	}

	@Override
	public void onShow() {
		// A win shows the gold counter and a loss hides the currency panel; music stops in both
		// cases.
		super.onShow();
		if (ingame.win) {
			GameContext.gameStage.currencyPanel.showGold(false);
		} else {
			GameContext.gameStage.currencyPanel.hide();
		}
		GameContext.soundManager.stopMusic();
		AnalyticsEvents.logScreen("CAMPAIGN_LEVEL_COMPLETED_SCENE");
	}

}
