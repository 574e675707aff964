/*
 * Simulates a campaign level without playing it. The scene estimates a win chance from the
 * player's defense rating against the level's team power and derives a waiting time from it. It
 * counts down, then pushes a CampaignLevelResult whose win is drawn at that chance. Loading
 * happens in getFraction, which must run before create because create reads levelData and the
 * stone icon. The start time comes from a server-time request, or the local clock when offline,
 * and the countdown is rechecked against that clock on resume and when the label reaches zero. The
 * player may cancel after confirmation or finish early, optionally paying pass stones.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.s.actions.ActionFactory;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.jarvis.scene.Callback;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.AnimatedScreen;
import com.talvovex.slark.dialog.ConfirmDialog;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.model.AutoFightPassStoneKind;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.ingame.BattleState;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.GridTable;
import com.talvovex.slark.ui.HeroModelActor;

public class CampaignAutoFightScene extends AnimatedScreen implements
		Callback<Boolean> {

	// ----------------------------------------------------
	// Members
	// ----------------------------------------------------

	private ResourceBag assets;

	/**
	 * Guards finish so the result scene is pushed once, even if the countdown, a resync and the
	 * finish button all trigger it.
	 */
	private boolean finished = false;
	/**
	 * Set when the auto fight started on the local clock because the server time request timed
	 * out; later time checks then use raw local time instead of offset server time.
	 */
	boolean offlineStarted = false;

	/**
	 * Waiting time in seconds, computed in prepareDuration and also stored as the battle time of
	 * the result.
	 */
	private float duration;

	private float winChance;
	private DynamicData.CampaignLevelInGameDetails levelData;
	private CountdownLabel waitLabel;
	private TextureRegion stoneRegion;

	private final TaskExecutor tasks = new TaskExecutor();

	/**
	 * Start of the fight in milliseconds, written by OfflineAutoFightCallback: offset server time
	 * when online, local time when offline. It stays 0 until that callback runs.
	 */
	long startTime;

	final boolean useStone;
	final AutoFightPassStoneKind passStoneKind;
	final SimpleEncryptedInteger finishCost;

	private final DynamicData.CampaignLevel campaignLevel;

	/**
	 * Number of auto fights the profile may start while offline; it is checked against the
	 * profile's stored count.
	 */
	static int offlineAutoFightLimit = 10;

	// ----------------------------------------------------
	// Constructors
	// ----------------------------------------------------

	public CampaignAutoFightScene(DynamicData.CampaignLevel campaignLevel,
			boolean useStone, AutoFightPassStoneKind passStoneKind,
			SimpleEncryptedInteger finishCost) {
		this.campaignLevel = campaignLevel;
		this.useStone = useStone;
		this.passStoneKind = passStoneKind;
		this.finishCost = finishCost;
	}

	// ----------------------------------------------------
	// Internal methods
	// ----------------------------------------------------

	final void finish() {
		if (!finished) {
			finished = true;
			BattleState state = new BattleState(Side.Left,
					DeviceSpeed.buildPickData());
			state.time.add(duration);
			// randomBoolean(winChance) returns true with probability winChance; a chance of 0 or
			// below always loses.
			state.win = winChance > 0 ? MathUtils.randomBoolean(winChance)
					: false;
			close();
			GameContext.sceneManager.push(new CampaignLevelResult(
					campaignLevel.lid, state, true, useStone, passStoneKind,
					finishCost));
		}
	}

	private void prepareDuration() {
		DynamicData.ConstantsConfig constants = GameContext.dynamicResources.constants;

		winChance = computeWinChance();

		duration = constants.campaignAutoFightMinDuration;
		// fraction is 1 for an even fight and falls to 0 at a sure win or loss, so close fights
		// wait longest. Example: winChance 0.8 gives 1 - 2 * 0.3 = 0.4, so duration = min + 0.4 *
		// (max - min).
		final float fraction = MathUtils.clamp(
				1f - 2f * Math.abs(winChance - 0.5f), 0f, 1f);
		duration += fraction
				* (constants.campaignAutoFightMaxDuration - constants.campaignAutoFightMinDuration);

		// Scaled by the number of enemy heroes; for example, a base of 20 s with 3 heroes gives 60
		// s.
		duration *= levelData.heroes.length;

		// The start time is only known once this request answers or times out.
		HttpClient.fetchServerTime(tasks, new OfflineAutoFightCallback(
				CampaignAutoFightScene.this));
	}

	private float computeWinChance() {
		int defenseRating = DeviceSpeed.computeDefenseRating();
		int teamPowerValue = DeviceSpeed.computeTeamPower(ArrayHelper
				.heroesOfBundles(levelData.heroes), levelData.upgrades,
				ArrayHelper.equipmentsFromIdArray(levelData.equipments),
				ArrayHelper.unitsOfGroups(levelData.waves));
		int levelDifficultyValue = teamPowerValue;

		float eloSquare = defenseRating * 1f / levelDifficultyValue;

		// Ratio-based estimate; not used, the curve below gives the result
		float newElo;
		if (eloSquare < 1f) {
			newElo = 1f / eloSquare;
			newElo = 1f - newElo;
		} else {
			newElo = eloSquare;
			newElo = newElo - 1f;
		}

		DynamicData.ConstantsConfig constants = GameContext.dynamicResources.constants;
		// The win rate comes from ArrayHelper's curve over defense rating and team power, fed the
		// configured balance win ratio and difference ratio.
		float winRate = ArrayHelper.computeCurveValue(defenseRating,
				teamPowerValue,
				constants.campaignAutoFightWinRatioWhenBalance,
				constants.campaignAutoFightDifferentWinRatio);

		return winRate;
	}

	final void syncTime() {
		// Requests server time again; AutoFightTimeCallback passes the answer, or the local clock
		// on timeout, to updateRemaining.
		HttpClient.fetchServerTime(tasks,
				new AutoFightTimeCallback(CampaignAutoFightScene.this));
	}

	final void updateRemaining(long currentLocalTime) {
		// Elapsed milliseconds are integer-divided to whole seconds before being subtracted from
		// duration. Example: duration 90 and 30 500 ms elapsed give 30 s, so remaining is
		// round(60) = 60. Negative results clamp to 0, which finishes the fight.
		long remainingSeconds = Math.max(0,
				MathUtils.round(duration - (currentLocalTime - startTime)
						/ 1000));
		waitLabel.setRemainingSeconds(remainingSeconds);
		if (remainingSeconds <= 0) {
			finish();
		}
	}

	// ----------------------------------------------------
	// Public methods
	// ----------------------------------------------------

	@Override
	public void accept(Object sender, Boolean status) {
		// Result of the cancel confirmation dialog
		if (status) {
			// Only a confirmed cancel closes the scene, and no CampaignLevelResult is pushed for
			// it.
			close();
			AnalyticsEvents
					.logCampaignAutoFightCancelClick(campaignLevel.lid);
		}
	}

	// ----------------------------------------------------
	// Overridden methods
	// ----------------------------------------------------

	@Override
	public float getExitDelay() {
		// Fades the root to transparent over 0.2 s and waits that long before leaving.
		super.onHide();
		stage.getRoot().addAction(
				ActionFactory.alpha(0f, 0.20f, Interpolation.pow3In));
		return 0.20f;
	}

	@Override
	public Transition getTransition() {
		return new LoadingScene();
	}

	@Override
	public float getInitDelay() {
		stage.getRoot().addAction(
				ActionFactory.alpha(1f, 0.20f, Interpolation.pow3In));
		return 0.10f;
	}

	@Override
	public void create() {
		super.create();

		// ----- BEGIN: Add actors ----------------------------------

		stoneRegion = assets.getResourceAs(
				GameContext.dynamicResources.getEquipment(
						passStoneKind.StoneLid).icon, TextureRegion.class);

		// Sets winChance and duration, which the win rate label and the countdown below read, so
		// it must run before them.
		prepareDuration();

		final HeroModelActor playerActor = new HeroModelActor(
				assets.getResourceAs(
						GameContext.dynamicResources
								.getCampaign(GameContext.profile.hero).variantEntity,
						ReflectiveEntityPrototype.class));

		// The opponent is drawn from the level's first hero and mirrored to face the player.
		final HeroModelActor enemyActor = new HeroModelActor(assets
				.getResourceAs(GameContext.dynamicResources
						.getCampaign(levelData.heroes[0].hero).variantEntity,
						ReflectiveEntityPrototype.class));
		enemyActor.setFlipX(true);

		// Every 2 s, forever, an ActorActionTask plays random animations on both actors.
		enemyActor.addAction(Actions.forever(Actions.sequence(
				Actions.delay(2f),
				Actions.run(new ActorActionTask(CampaignAutoFightScene.this,
						playerActor, enemyActor)))));

		// Floor of winChance * 100, so 0.537 shows 53.
		final Label winRateLabel = GameContext.uiTheme
				.createAltDefaultLabel(GameContext.translations
						.auto_fight_win_percent_btmp(MathUtils
								.floor(winChance * 100)));
		stage.addActor(winRateLabel);

		waitLabel = new CountdownLabel(
				GameContext.translations.please_wait_space, null, true);
		waitLabel.setRemainingSeconds(MathUtils.round(duration));

		// Encrypted holder of the owned pass stone count. It stays 0 unless stones are used, and
		// it is shared with StoneFinishListener for its cost check.
		final EncryptedInt ownedStone = new EncryptedInt(0);

		LabeledActor passStoneLabel = null;
		if (useStone) {
			ownedStone.set(ProfileRewards
					.countEquipments(passStoneKind.StoneLid));
			Image stoneImage = new Image(stoneRegion);
			passStoneLabel = GameContext.uiTheme.createActorLabel(
					StringFormat
							.concatShared(
									GameContext.translations.current_pass_stone_colon_space,
									ownedStone.get()), stoneImage);
		}

		final GridTable buttonTable = new GridTable().setCellSpacing(40f)
				.setCellMinWidth(80f);

		final Button cancelButton = GameContext.uiTheme
				.createPrimaryButton(GameContext.translations.cancel);
		
		Button finishButton = null;
		if (useStone) {
			finishButton = GameContext.uiTheme.createPrimaryButton("");
			finishButton.clearChildren();
			LabeledActor finishActor = GameContext.uiTheme.createActorLabel(
					StringFormat.concatShared(
							GameContext.translations.finish_now, " ", finishCost.get()), 
					new Image(stoneRegion));
			finishButton.add(finishActor);
			// With fewer owned stones than the finish cost the button is disabled;
			// StoneFinishListener checks the same count again on click.
			if (ownedStone.get() < finishCost.get()) {
				finishButton.setDisabled(true);
			}
		} else if (GameConfig.ENABLE_REWARDS) {
			finishButton = GameContext.uiTheme
					.createPrimaryButton(GameContext.translations.finish_now);
		}
		if (finishButton != null) {
			buttonTable.add(finishButton);
		}
		buttonTable.add(cancelButton);

		final Table mainTable = GameContext.uiTheme.createTable();
		mainTable.setFillParent(true);
		mainTable.add(playerActor).size(250f);
		mainTable.add(enemyActor).size(250f).spaceLeft(30);
		mainTable.row().spaceTop(5f);
		mainTable.add(winRateLabel).colspan(2);
		mainTable.row().spaceTop(5f);
		mainTable.add(waitLabel).colspan(2);
		mainTable.row().spaceTop(20f);
		if (passStoneLabel != null) {
			mainTable.add(passStoneLabel).colspan(2);
			mainTable.row().spaceTop(10f);
		}
		mainTable.add(buttonTable).colspan(2);
		stage.addActor(mainTable);

		// When the countdown hits zero the scene resyncs with server time instead of finishing
		// directly; updateRemaining finishes only if the clock confirms the time is up.
		waitLabel.setOnFinish(new RefreshTask2(CampaignAutoFightScene.this));

		// ----- END: Add actors ------------------------------------

		// ----- BEGIN: Add listeners -------------------------------

		cancelButton.addListener(new CancelListener(CampaignAutoFightScene.this));

		focusNavigator.addFocusable(cancelButton);

		// ----- Finish now listeners

		if (finishButton != null) {
			finishButton.addListener(new StoneFinishListener(CampaignAutoFightScene.this, ownedStone));
			focusNavigator.addFocusable(finishButton);
		}

		// ----- END: Add listeners ---------------------------------

		if (finishButton != null) {
			focusNavigator.focusActor(finishButton);
		} else {
			focusNavigator.focusActor(cancelButton);
		}
	}

	@Override
	public void dispose() {
		stage.dispose();
		assets.dispose();
		tasks.dispose();
		super.dispose();
	}

	@Override
	public float getFraction(boolean isFirstCall) {
		// On the first call the level details load synchronously, because levelData decides which
		// enemy hero's assets to queue. The hero, enemy and stone assets then load into the same
		// bag across later calls.
		if (isFirstCall) {
			ResourceGroup group = new ResourceGroup();
			group.add(campaignLevel.ingameDetails);
			assets = GameContext.assetLoader.loadGroupInNewBag(group);
			assets.finishLoading();
			levelData = (DynamicData.CampaignLevelInGameDetails) assets
					.getResource(campaignLevel.ingameDetails);

			ResourceGroup group2 = new ResourceGroup();
			ResourceCollector.addCardAssetsOptional(
					group2,
					GameContext.dynamicResources
							.getCampaign(GameContext.profile.hero), true);
			if (levelData.heroes.length > 0) {
				ResourceCollector.addCardAssetsOptional(
						group2,
						GameContext.dynamicResources
								.getCampaign(levelData.heroes[0].hero), true);
			}
			group2.add(GameContext.dynamicResources.getEquipment(
					passStoneKind.StoneLid).icon);
			GameContext.assetLoader.loadGroup(assets, group2);
		}
		assets.update();
		return assets.getLoadProgress();
	}

	@Override
	public void resume() {
		// When the app returns from the background, the remaining time is recomputed from the
		// clock rather than from frame deltas.
		syncTime();
	}

	@Override
	public ResourceBag createResources() {
		ResourceGroup group = new ResourceGroup();
		group.add(GameContext.gameAssets.commonBasic);
		return GameContext.assetResolver.loadGroupInNewBag(group);
	}

	@Override
	public boolean onBackPressed() {
		// Back and the cancel button both open this dialog; its answer comes back through accept.
		ConfirmDialog dialog = new ConfirmDialog(
				GameContext.translations.cancel_auto_fight,
				GameContext.translations.cancel_auto_fight_description, false);
		GameContext.sceneManager.pushScene(dialog, this);
		return true;
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		// Ticks the executor that the server-time requests were given.
		tasks.update(delta);
	}

	@Override
	public void onShow() {
		super.onShow();
		GameContext.gameStage.currencyPanel.hide();
		AdManager.cancelAd();

		AnalyticsEvents.logScreen("CAMPAIGN_AUTO_FIGHT_SCENE");
	}

}
