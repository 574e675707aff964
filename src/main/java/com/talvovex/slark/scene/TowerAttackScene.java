/*
 * Battle scene for attacking another player's house, with a tower and, when the house names one,
 * an AI-run defender hero on the opposite side. The constructor derives revive delays from the
 * house's boost duration, builds pick and upgrade data for both sides, and starts loading the
 * level assets. getFraction finishes and extends that loading. initModeSpecific creates the local
 * hero and the AI list that spawnEntity, createTower and spawnDefenderHero add to. advanceTime
 * ticks every AI controller and counts down the defender's revive; onBattleEnd leaves for the
 * result scene or, in replay mode, for the setup screen.
 */
package com.talvovex.slark.scene;

import com.artemis.Entity;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.math.MathUtils;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.Tutorials;
import com.talvovex.slark.component.EffectMapFactory;
import com.talvovex.slark.component.ExpireFactory;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.VisualAnimator;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.http.model.HousesToAttackHttp;
import com.talvovex.slark.ingame.AttackMode;
import com.talvovex.slark.ingame.HeroController;
import com.talvovex.slark.ingame.PickStage;
import com.talvovex.slark.ingame.UpgradeCalculator;
import com.talvovex.slark.ingame.AttackTimerOverlay;
import com.talvovex.slark.ingame.TurnBattleController;
import com.talvovex.slark.ingame.ai.AbilityAutoCaster;
import com.talvovex.slark.ingame.ai.AbilityCaster;
import com.talvovex.slark.ingame.ai.Updatable;
import com.talvovex.slark.ingame.action.UnitAi;
import com.talvovex.slark.ingame.model.AiType;
import com.talvovex.slark.ingame.model.GameParameters;
import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.UpgradeData;
import com.talvovex.slark.battlesetup.BattleSetupScreen;

import java.util.ArrayList;

/**
 * Tower attack battle: the local hero on the left fights the defender's tower, whose hero respawns
 * after delays taken from reviveDelays.
 */
public class TowerAttackScene extends BattleScene {

	/**
	 * defaultSide is passed to the base constructor as the local side; oppositeSide is the
	 * defender's side, used for the revive countdown and the side icons.
	 */
	private static final Side defaultSide = Side.Left;
	private static final Side oppositeSide = defaultSide.getOpposite();

	private final DynamicData.AttackDefendData.AttackRegion battleData;
	private final String heroId;
	private final String[] unitIds;
	private final String[] equipmentIds;
	private final SimpleEncryptedInteger spentFangs;
	private final HousesToAttackHttp.HouseToAttackHttp attackData;
	/**
	 * Indexed by reviveIndex; once the index passes the end, the last entry is reused for every
	 * later revive.
	 */
	private final float[] reviveDelays;
	private final DynamicData.LevelEntry levelData;
	private final PickData[] pickDatas;
	/**
	 * Set from the house details; it gates every defender spawn and revive path.
	 */
	private final boolean oppositeHasHero;

	private ArrayList<Updatable> aiControllers;
	private Updatable defendAi;
	/**
	 * reviveIndex points to the next delay to use. A positive reviveCountdown means a revive is
	 * still scheduled, and -1 means none.
	 */
	private int reviveIndex;
	private float reviveCountdown;

	/**
	 * The defender hero last spawned. spawnEntity returns it for the opposite side, so the first
	 * spawn happens only once.
	 */
	private Entity reviveEntity;
	private boolean replayMode;
	private ParticleEffectPool reviveEffectPool;

	private boolean paused;

	public TowerAttackScene(
			DynamicData.AttackDefendData.AttackRegion battleData,
			String heroId, String[] unitIds, String[] equipmentIds, int spentFangs,
			HousesToAttackHttp.HouseToAttackHttp attackData) {
		// The level is picked at random from the dynamic resources on each construction.
		super(AttackMode.Tower, GameContext.dynamicResources.randomLevel().lid,
				new PickData(heroId, equipmentIds, unitIds), defaultSide);
		this.battleData = battleData;
		this.heroId = heroId;
		this.unitIds = unitIds;
		this.equipmentIds = equipmentIds;
		this.spentFangs = new SimpleEncryptedInteger(spentFangs);
		this.attackData = attackData;

		DynamicData.AttackDefendData attackDefendData = GameContext.dynamicResources.attackDefend;
		// reviveDelays is null when no revive delays are configured; reviveCountdown then starts at
		// -1, so the defender hero never revives.
		reviveDelays = attackDefendData.reviveMaxDelays != null ? new float[attackDefendData.reviveMaxDelays.length]
				: null;
		if (reviveDelays != null) {
			// A longer boost moves each revive delay from its max towards its min
			float factor = MathUtils.clamp(
					attackData.boost_duration * 1.0f
							/ attackDefendData.maxBoostDuration.get(), 0f, 1f);
			int length = reviveDelays.length;
			// reviveMinDelays is read with the same index, so it must be at least as long as
			// reviveMaxDelays.
			for (int i = 0; i < length; ++i) {
				float maxDelay = attackDefendData.reviveMaxDelays[i];
				// Example: with max 10, min 4 and boost_duration 30 of a maxBoostDuration of 60,
				// the factor is 0.5 and the delay is 10 - 6 * 0.5 = 7. No boost gives 10, and a
				// boost at or above the max gives 4, since the factor is clamped to 0..1.
				reviveDelays[i] = maxDelay
						- (maxDelay - attackDefendData.reviveMinDelays[i]) * factor;
			}
		}

        levelData = GameContext.dynamicResources.getLevel(level);
		
		pickDatas = new PickData[2];
		pickDatas[localSide.index] = pickData;
		// pickDatas is indexed by Side.index. The defender's pick holds only the house hero, with
		// empty equipment and unit arrays.
		pickDatas[localSide.getOpposite().index] = new PickData(
				this.attackData.details.hero, new String[0],
				new String[0]);

		// The local side uses the profile's own upgrades; the defender gets a fresh UpgradeData
		// filled from the house details.
		upgradeDatas = new UpgradeData[2];
		upgradeDatas[localSide.index] = GameContext.profile.upgradeData;
		UpgradeData oppositeUpgradeData = new UpgradeData();
		if (this.attackData.details.hero != null) {
			// The hero level is stored under the hero id itself.
			oppositeUpgradeData.putUpgrade(this.attackData.details.hero,
					this.attackData.details.hero_level);
			// hero_skills_level holds the levels of the hero's skills in skill-set order; a house
			// without it (null) leaves the skills at level 1.
			Integer[] skillLevels = this.attackData.details.hero_skills_level;
			if (skillLevels != null) {
				DynamicData.BossLevelEntry[] skills = GameContext.dynamicResources.getCampaign(this.attackData.details.hero).getStats().skills;
				// Only the shorter of the two arrays is walked: 4 skills with 3 levels set only
				// the first 3 skills.
				for (int i = 0, n = Math.min(skills.length, skillLevels.length); i < n; i++) {
					oppositeUpgradeData.putUpgrade(skills[i].lid, skillLevels[i]);
				}
			}
		}
		upgradeDatas[localSide.getOpposite().index] = oppositeUpgradeData;

		oppositeHasHero = pickDatas[oppositeSide.index].hero != null;

		gameParameters = new GameParameters();
		// The battle random seed comes from the clock; spentFangs is only kept for the stage and
		// the result scene.
		gameParameters.randomSeed = System.currentTimeMillis();
		gameParameters.towerAttackerSide = localSide;
		gameParameters.towerDuration.set(GameContext.dynamicResources.attackDefend.battleDuration.get());

        // Loading starts here in a new bag; getFraction later waits for it and queues more assets
        // into the same bag.
        assets = GameContext.assetLoader.loadAllInNewBag(levelData.ingameDetails);

		reviveIndex = 0;
		// The first delay is consumed now, leaving reviveIndex at 1. With delays {5, 8}, the
		// countdown starts at 5 and every later revive uses 8.
		reviveCountdown = reviveDelays != null ? reviveDelays[reviveIndex++] : -1;

		replayMode = false;
		paused = false;
	}

	@Override
	protected String getSceneName() {
		return "BATTLE_TOWER_SCENE";
	}

	/**
	 * Creates the defender hero at its side's spawn offset, with extra speed and attack speed from
	 * the constants. When revive is set, it also spawns a revive effect. The previous defender AI
	 * is removed from aiControllers before the new DefendTower AI is added.
	 */
	private Entity spawnDefenderHero(Side side, boolean revive) {
		Entity defender;

		DynamicData.CampaignEntry campaignEntry = GameContext.dynamicResources
				.getCampaign(pickDatas[side.index].hero);
		SpriteState state = SpriteState.obtainAt(sideSpawnOffsetX[side.index], 0f, 20f);
		defender = entityFactory.createPlayerHero(campaignEntry, side, state,
				GameContext.dynamicResources.constants.adDefenderHeroAddSpeed,
				GameContext.dynamicResources.constants.adDefenderHeroAddAttackSpeed);
		defender.addToWorld();

		// Spawn revive effect
		if (revive) {
			// The effect uses a particle pool from reviveEffectPool, so registerStageAssets must
			// have run before any revive.
			Entity fx = world.createEntity();
			fx.addComponent(SpriteState.obtainCopy(state));
			EffectMapFactory map = EffectMapFactory.obtain(0f, 0f);
			fx.addComponent(map);
			VisualAnimator view = VisualAnimator.obtain(fx);
			view.particleAnimator = map;
            view.particleAnimator.addPlay("revive", reviveEffectPool, 0f, 0f, 0f, 0,
					true, true);
			view.playOnce("revive", 2f);
			fx.addComponent(view);
			fx.addComponent(ExpireFactory.obtain(2f));
			fx.addToWorld();
		}

		if (defendAi != null) {
			aiControllers.remove(defendAi);
		}

		// tower_level - 1 is passed to the tower's incLevels lookup, and the result is raised to
		// at least 1.
		int defendAiLevel = Math.max(1,
				UpgradeCalculator.getLevelValueInt(GameContext.dynamicResources.attackDefend.tower.getDetails().incLevels,
						attackData.details.tower_level - 1, "ai_level"));

		defendAi = UnitAi.create(AiType.DefendTower, defendAiLevel, defender,
				campaignEntry, upgradeDatas[side.index], unitTemplates[side.index],
				unitTemplates[side.getOpposite().index], side, battleController, arenaBounds,
				heroEntity);
		aiControllers.add(defendAi);

		return defender;
	}

	private void showTutorial() {
		// The cast relies on createStage returning an AttackTimerOverlay.
		AttackTimerOverlay stage = (AttackTimerOverlay) battleStage;
		Tutorials.showTowerBattleTutorial(null, stage, stage.attackerSlot, stage.timerActor);
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	/**
	 * For the local side, index 0 returns the pre-built heroEntity and fills its side panel; any
	 * other index removes the stage input and returns null. For the defender side, the hero is
	 * spawned once with the camera held on it for 0.3 and then returned on later calls; without a
	 * house hero it returns null.
	 */
	@Override
	public Entity spawnEntity(Side side, int index) {
		if (side == localSide) {
			if (index == 0) {
				DynamicData.CampaignEntry campaignEntry = GameContext.dynamicResources
						.getCampaign(pickData.hero);
				battleStage.setSideEntityWithSkill(side,
						GameContext.profile.getUserName(),
						campaignEntry, heroEntity);
				return heroEntity;
			} else {
				removeInput(battleStage);
				return null;
			}
		} else {
			if (oppositeHasHero) {
				if (reviveEntity == null) {
					reviveEntity = spawnDefenderHero(side, false);
					SpriteState state = reviveEntity
							.getComponent(SpriteState.class);
					cameraController.holdAt(state.x, state.y, 0.3f);
                    DynamicData.CampaignEntry campaign =
                            GameContext.dynamicResources.getCampaign(pickDatas[side.index].hero);
					if (oppositeHasHero) {
						battleStage.setSideIcon(oppositeSide, campaign);
					}
				}
				return reviveEntity;
			} else {
				return null;
			}
		}
	}

	@Override
	public void advanceTime(float delta) {
		// The size is read once, so a controller added during this loop waits until the next
		// frame.
		int size = aiControllers.size();
		for (int i = 0; i < size; ++i) {
			aiControllers.get(i).update(delta);
		}
		if (oppositeHasHero) {
			// The countdown runs only while battleController reports no available entity on the
			// defender side; otherwise the side cooldown shows 0. A configured delay of 0 or less
			// stops further revives, because this check needs a positive countdown.
			if (reviveCountdown > 0) {
				if (!battleController.findAvailableEntity(oppositeSide)
						.isAvailable()) {
					reviveCountdown -= delta;
					// On reaching 0, the new hero becomes the side's fallback entity and the next
					// delay is loaded. The index is clamped so the last delay repeats. This branch
					// is never reached with a null reviveDelays, because the countdown then stays
					// at -1.
					if (reviveCountdown <= 0) {
						// Re-spawn
						reviveEntity = spawnDefenderHero(oppositeSide, true);
						battleController
								.setFallbackEntity(oppositeSide, reviveEntity);
						reviveCountdown = reviveDelays[MathUtils.clamp(
								reviveIndex++, 0, reviveDelays.length - 1)];
					}
					battleStage.setSideCooldown(oppositeSide,
							reviveCountdown);
				} else {
					battleStage.setSideCooldown(oppositeSide, 0f);
				}
			}
		}

		super.advanceTime(delta);
	}

	@Override
	public Entity createTower(Side side) {
		// The tower is built from the house's tower_level and boost_duration, and its side icon
		// depends on the tower level.
		Entity entity = entityFactory.createTower(
				attackData.details.tower_level, attackData.boost_duration,
				side, SpriteState.obtainDefault(sideSpawnX[side.index], 0f, 16f,
						side == Side.Right, 0f));
		entity.addToWorld();
		battleStage.setSideEntity(side, attackData.user_name,
				GameContext.dynamicResources.attackDefend.tower.getIconCircle(attackData.details.tower_level),
				entity);
		// This adds to aiControllers, so initModeSpecific must have created the list before any
		// tower is built.
		aiControllers.add(new AbilityCaster(world, battleController, side,
				entity, attackData.details.tower_level - 1));
		return entity;
	}

	@Override
	public void create() {
		battleStage.setTextureAssets(assets);

		super.create();

		registerInputProcessors();

		showTutorial();
	}

	@Override
	public void onBattleEnd(Side winner) {
		super.onBattleEnd(winner);
		// Replay mode skips the result scene: it goes to the home screen and pushes the battle
		// setup screen on top.
		if (!replayMode) {
            GameContext.sceneManager.push(new HouseAttackResultScene(
					battleData, heroId, unitIds, equipmentIds, spentFangs.get(), attackData, battleResult));
		} else {
            GameContext.sceneManager.goTo(new HomeScreen());
            GameContext.sceneManager.push(new BattleSetupScreen());
		}
	}

	@Override
	public float getFraction(boolean firstUse) {
		// On the first call, the bag started in the constructor is finished at once so
		// battleConfig can be read. The level, pick, background, optional music and stage pick-set
		// assets are then queued into the same bag. Every call advances loading and returns
		// progress.
		if (firstUse) {
			assets.finishLoading();

            battleConfig =
                    assets.getResourceAs(levelData.ingameDetails,
                    DynamicData.OnlineLevelInGameDetailsData.class);

            ResourceGroup group = new ResourceGroup();
            ResourceCollector.addLevelAssets(group, attackData.details.tower_level);
            ResourceCollector.addPickArrayAssets(group, pickDatas);
            ResourceCollector.addBackgroundAssets(group, (DynamicData.OnlineLevelInGameDetailsData) battleConfig);
            if (GameContext.config.enableMusic && battleConfig.music != null)
                group.add(battleConfig.music);
            group.addGroup(((AttackTimerOverlay) battleStage).createPickSet());
            GameContext.assetLoader.loadGroup(assets, group);
		}
		assets.update();

		return assets.getLoadProgress();
	}

	@Override
	protected void registerStageAssets() {
		super.registerStageAssets();
		// createResources adds heroRebornEffect to the bag, so the pool is available here.
		reviveEffectPool = resources.getResourceAs(
                GameContext.gameAssets.heroRebornEffect, ParticleEffectPool.class);
	}

	@Override
	protected void initWorld() {
		super.initWorld();
		// Because defaultSide is Left, this subtracts 500 from the defender side's spawn offset.
		sideSpawnOffsetX[defaultSide.getOpposite().index] = sideSpawnOffsetX[defaultSide.getOpposite().index]
				+ (defaultSide == Side.Left ? -1 : 1) * 500;
	}

	@Override
	protected void initModeSpecific() {
		battleLogic = new TurnBattleController(battleController, battleResult,
				world, entityFactory, arenaBounds);

		DynamicData.CampaignEntry campaignEntry = GameContext.dynamicResources
				.getCampaign(pickData.hero);

        SpriteState spriteState = SpriteState.obtainAt(sideSpawnOffsetX[localSide.index], 0f, 21f);
        heroEntity = entityFactory.createPlayerHero(campaignEntry, localSide, spriteState,
                GameContext.dynamicResources.constants.adAttackerHeroAddSpeed,
                GameContext.dynamicResources.constants.adAttackerHeroAddAttackSpeed);

		heroEntity.addToWorld();

		heroController = new HeroController(false, battleResult, pickData,
				upgradeDatas[localSide.index], unitTemplates[localSide.getOpposite().index],
				localSide, sideSpawnX[localSide.index], heroEntity, battleLogic,
				cameraController);

		// defendAi is cleared so the first spawnDefenderHero call has nothing to remove.
		aiControllers = new ArrayList<Updatable>();
		defendAi = null;
		// The picks are locked in this mode, so hired units deploy as in the other battles.
		aiControllers.add(new AbilityAutoCaster(heroController));
	}

	@Override
	protected PickStage createStage() {
		// setAdSkipped receives replayMode, so enableReplayMode must be called before the stage is
		// created to take effect.
		return new AttackTimerOverlay(
				battleData, spentFangs.get(), attackData,
				batch, gameParameters, pickData, pickDatas, battleResult).setAdSkipped(replayMode);
	}

	@Override
	protected void initTemplates() {
		// There is one equipment template array per side, in pickDatas order; the defender's comes
		// from a pick with empty equipment and unit arrays.
		unitTemplates = new DynamicData.Equipment[2][];
		int length = pickDatas.length;
		for (int i = 0; i < length; ++i) {
			unitTemplates[i] = ArrayHelper.equipmentsOfPick(pickDatas[i]);
		}
	}

	/**
	 * Returns this so it can be chained right after construction. It changes the stage's ad flag
	 * and where onBattleEnd goes.
	 */
	public TowerAttackScene enableReplayMode() {
		replayMode = true;
		return this;
	}

	@Override
	public ResourceBag createResources() {
		ResourceBag bag = super.createResources();

		ResourceGroup group = new ResourceGroup();
		// The reborn effect is added so that registerStageAssets can fetch its particle pool.
		group.add(GameContext.gameAssets.heroRebornEffect);

        return GameContext.assetResolver.loadGroup(bag, group);
	}

	@Override
	public void update(float delta) {
		// While paused, only the stage's actors are advanced and the base update is skipped.
		if (paused) {
			battleStage.act(delta);
		} else {
			super.update(delta);
		}
	}
}
