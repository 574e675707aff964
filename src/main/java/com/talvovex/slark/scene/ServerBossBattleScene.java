/*
 * Runs a battle against a server-defined boss. The constructor turns the HTTP boss description
 * into an AI hero definition, unit waves, a pick and an upgrade set for the opposite side, and
 * starts loading the level config. initModeSpecific builds only the local hero, a WaveSpawner and
 * an ability auto-caster. The boss is created when spawnEntity is called for the opposite side
 * with index 0, using health values from the server status. Each frame advanceTime raises the
 * boss's damage and armor on four separate timers, then updates the behaviors. When the battle
 * ends, the damage dealt is submitted to the server and ServerBossCompletedDialog is pushed.
 */
package com.talvovex.slark.scene;

import com.artemis.Entity;
import com.badlogic.gdx.math.MathUtils;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.component.Armor;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.Unit;
import com.talvovex.slark.dynamic.DynamicData.AiHero;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.dynamic.DynamicData.LevelEntry;
import com.talvovex.slark.dynamic.DynamicData.OnlineLevelInGameDetailsData;
import com.talvovex.slark.dynamic.DynamicData.UnitWave;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ServerBossHttp;
import com.talvovex.slark.http.model.ServerBossStatusHttp;
import com.talvovex.slark.ingame.AttackMode;
import com.talvovex.slark.ingame.HeroController;
import com.talvovex.slark.ingame.OnlineBattleScreen;
import com.talvovex.slark.ingame.PickStage;
import com.talvovex.slark.ingame.TurnBattleController;
import com.talvovex.slark.ingame.action.UnitAi;
import com.talvovex.slark.ingame.ai.AbilityAutoCaster;
import com.talvovex.slark.ingame.ai.Updatable;
import com.talvovex.slark.ingame.ai.WaveSpawner;
import com.talvovex.slark.ingame.model.GameParameters;
import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.UpgradeData;

import java.util.ArrayList;

public class ServerBossBattleScene extends BattleScene {

    final ServerBossHttp                       bossHttp;
    private final ServerBossStatusHttp         bossStatus;
    private final ServerBossHttp.ServerBossInGameDetailsHttp  bossDetails;
    private final AiHero                 bossUnitDef;
    private final UnitWave[]                   waveDefs;
    private final LevelEntry              stageData;
    private final PickData[]                   pickDatas;

    // ------- BOSS DETAILS ----------
    private ArrayList<Updatable>               behaviors;
    /**
     * The AI currently driving the boss; spawnBoss swaps it out of behaviors when the boss is
     * spawned again.
     */
    private Updatable                          bossBehavior;
    private Entity                             bossEntity;
    /**
     * damageComp, armorComp and bossEntity stay null until spawnEntity spawns the boss, and
     * advanceTime checks each of them first.
     */
    private Unit                         damageComp;
    private Armor                         armorComp;
    /**
     * The four timers count down by delta. They start at their full intervals, so a timer whose
     * interval is 0 or below never runs, because advanceTime only counts down while it is above 0.
     */
    private float                              doubleDamageTimer;
    private float                              doubleArmorTimer;
    private float                              increaseDamageTimer;
    private float                              increaseArmorTimer;
    /**
     * The armor read when the boss spawns. Armor is recomputed from this value every frame, so the
     * multiplier and bonus never compound on an already modified value.
     */
    private int                                baseArmor;
    /**
     * armorMultiplier and armorBonus build up here in the scene, not on the component. Damage
     * modifiers, by contrast, are written straight onto the Unit component.
     */
    private float                              armorMultiplier;
    private int                                armorBonus;

    // ---------------------------------

    /**
     * @param levelId
     *            - unique ID of level
     * @param localSide
     *            - local side
     * @param pickData
     *            - player's pick data
     * @param playerUpgrade
     *            - player's upgrade
     * @param bossHttp
     *            - server boss description
     * @param bossStatus
     *            - server boss status
     */
    public ServerBossBattleScene(
            String levelId,
            Side localSide,
            PickData pickData,
            UpgradeData playerUpgrade,
            ServerBossHttp bossHttp,
            ServerBossStatusHttp bossStatus) {
        // @formatter:off
        super(AttackMode.Normal,
                levelId,
                pickData,
                localSide);
        // @formatter:on
        this.bossHttp = bossHttp;
        this.bossStatus = bossStatus;

        // initialize unit waves
        bossDetails = bossHttp.in_game_details;
        // Boss hero and waves are turned into local definitions once, here. spawnBoss and
        // WaveSpawner use these copies.
        bossUnitDef = new AiHero(bossDetails.hero);
        waveDefs = new UnitWave[bossDetails.waves.length];
        final int wLen = waveDefs.length;
        for (int i = 0; i < wLen; ++i) {
            waveDefs[i] = new UnitWave(bossDetails.waves[i]);
        }

        // Stage
        this.stageData = GameContext.dynamicResources.getLevel(levelId);

        // init picks
        this.pickDatas = new PickData[2];

        // Player team
        this.pickDatas[localSide.index] = pickData;

        // Boss team
        this.pickDatas[localSide.getOpposite().index] =
                new PickData(bossDetails.hero.hero,
                        bossDetails.equipments,
                        ArrayHelper.distinctUnitIds(waveDefs));

        // init upgrades
        upgradeDatas = new UpgradeData[2];

        // Player upgrade
        upgradeDatas[localSide.index] = playerUpgrade;

        // Boss upgrade
        upgradeDatas[localSide.getOpposite().index] =
                new UpgradeData(bossDetails.upgrades);

        // Initialize game parameters
        gameParameters = new GameParameters();
        // Unlike the online scene, the seed comes from the clock.
        gameParameters.randomSeed = System.currentTimeMillis();

        // Preload game configuration
        this.assets = GameContext.assetLoader.loadAllInNewBag(stageData.ingameDetails);

        // set timers
        this.damageComp = null;
        this.armorComp = null;
        this.bossEntity = null;
        // Each effect fires first after one full interval.
        this.doubleDamageTimer = bossDetails.double_damage_interval;
        this.doubleArmorTimer = bossDetails.double_armor_interval;
        this.increaseDamageTimer = bossDetails.increase_damage_interval;
        this.increaseArmorTimer = bossDetails.increase_armor_interval;
        this.baseArmor = 0;
        this.armorMultiplier = 1f;
        this.armorBonus = 0;
    }

    /**
     * Creates the boss hero at z 20 for the given side and gives it a fresh AI from UnitAi. The
     * index argument is not read.
     */
    private Entity spawnBoss(Side side, int index) {
        // Init boss info
        AiHero unitInfo = bossUnitDef;

        // add boss unit
        CampaignEntry hero = GameContext.dynamicResources
                .getCampaign(unitInfo.hero);

        SpriteState state = SpriteState
                .obtainAt(
                        sideSpawnOffsetX[side.index],
                        0,
                        20);
        // Health values come from the server status, so the boss enters with the damage already
        // recorded.
        Entity unitEntity = entityFactory.createPlayerHero(
                hero,
                side,
                state,
                bossStatus.health.longValue(),
                bossStatus.damaged.longValue());
        unitEntity.addToWorld();

        // add behavior
        if (bossBehavior != null) {
            behaviors.remove(bossBehavior);
        }

        // The AI uses the local hero entity together with both sides' unit templates.
        bossBehavior = UnitAi.create(
                unitInfo.aiType,
                unitInfo.aiLevel,
                unitEntity,
                hero,
                upgradeDatas[side.index],
                unitTemplates[side.index],
                unitTemplates[side.getOpposite().index],
                side,
                battleController,
                arenaBounds,
                heroEntity);
        behaviors.add(bossBehavior);

        return unitEntity;
    }

    /**
     * The local side's hero index 0 only links the prebuilt hero to the stage, and other local
     * indices detach stage input. Any side that is not localSide spawns the boss at index 0, and
     * its other indices return null.
     */
    @Override
    public Entity spawnEntity(Side side, int index) {
        Entity entity = null;
        if (side == localSide) {
            if (index == 0) { // Hero
                CampaignEntry hero = GameContext.dynamicResources
                        .getCampaign(pickData.hero);
                battleStage.setSideEntityWithSkill(
                        side,
                        GameContext.profile.getUserName(),
                        hero,
                        heroEntity);
                entity = heroEntity;
            } else { // Unit
                removeInput(battleStage);
            }
        } else {
            if (index == 0) { // Hero
                entity = spawnBoss(side, index);
                CampaignEntry hero = GameContext.dynamicResources
                        .getCampaign(bossUnitDef.hero);
                battleStage.setSideEntityWithSkill(
                        side,
                        hero.name,
                        hero,
                        entity);

                // Focus the camera
                SpriteState state = entity.getComponent(SpriteState.class);
                cameraController.holdAt(state.x, state.y, 0.3f);

                // Store boss entity
                bossEntity = entity;
                // The components are cached for advanceTime. baseArmor falls back to 0 when the
                // boss has no Armor component.
                damageComp = bossEntity.getComponent(Unit.class);
                armorComp = bossEntity.getComponent(Armor.class);
                baseArmor = (armorComp != null ? armorComp.value.get() : 0);
            }
        }
        return entity;
    }

    @Override
    public void advanceTime(float delta) {
        // Boss scaling is skipped until the boss exists and while it is not available. Behaviors
        // still update below.
        if (bossEntity != null && bossEntity.isAvailable()) {
            if (damageComp != null) {
                // Handle double damage periodic
                if (doubleDamageTimer > 0) {
                    doubleDamageTimer -= delta;
                    while (doubleDamageTimer <= 0) {
                        // Adding the interval keeps overshoot. With interval 10, timer 1 and delta
                        // 25, the timer goes -24, -14, -4, 6: three doublings, so damageMultiplier is
                        // multiplied by 8, up to the cap of 1024.
                        doubleDamageTimer += bossDetails.double_damage_interval;
                        damageComp.damageMultiplier = Math.min(damageComp.damageMultiplier * 2, 1024);
                    }
                }
                // Handle increase damage periodic
                if (increaseDamageTimer > 0) {
                    increaseDamageTimer -= delta;
                    // Like the doubling loop, the interval is added to the timer. With interval 5,
                    // timer 2 and delta 13 the timer goes -11, -6, -1, 4, so damageBonus grows by
                    // three times increase_damage.
                    while (increaseDamageTimer <= 0) {
                        increaseDamageTimer += bossDetails.increase_damage_interval;
                        // Each expiry adds increase_damage to damageBonus. A long frame can add it
                        // several times.
                        damageComp.damageBonus += bossDetails.increase_damage;
                    }
                }
            }
            if (armorComp != null) {
                // Handle double armor periodic
                if (doubleArmorTimer > 0) {
                    doubleArmorTimer -= delta;
                    // The armor timers reset to the full interval, so the loop runs once per
                    // expiry and the overshoot is dropped. With interval 10, timer 3 and delta 25
                    // the timer goes to -22 and then to 10: one doubling. The multiplier is capped
                    // at 1024 * 32 = 32768.
                    while (doubleArmorTimer <= 0) {
                        doubleArmorTimer = bossDetails.double_armor_interval;
                        armorMultiplier = Math.min(armorMultiplier * 2, 1024 * 32);
                    }
                }
                // Handle increase armor periodic
                if (increaseArmorTimer > 0) {
                    increaseArmorTimer -= delta;
                    while (increaseArmorTimer <= 0) {
                        increaseArmorTimer = bossDetails.increase_armor_interval;
                        armorBonus += bossDetails.increase_armor;
                    }
                }
                // Armor is rebuilt from the base: base 10, multiplier 4 and bonus 6 give round(40)
                // + 6 = 46.
                armorComp.value.set(
                        MathUtils.round(baseArmor * armorMultiplier) + armorBonus);
            }
        }

        // Behaviors update after the boss stats are scaled and before the base time step.
        int size = behaviors.size();
        for (int i = 0; i < size; i++) {
            behaviors.get(i).update(delta);
        }
        super.advanceTime(delta);
    }

    @Override
    public void create() {
        battleStage.setTextureAssets(assets);
        super.create();
        // Register input
        registerInputProcessors();
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void onBattleEnd(Side winSide) {
        super.onBattleEnd(winSide);
        // The score is negated and floored at 1: a score of -5000 submits 5000, and a score of 0
        // or above submits 1. The battle time is truncated to whole units.
        long scoreDealed = Math.max(1L,
                -battleResult.score.get());
        int timeInBattle = (int) battleResult.time.get();
        HttpClient.submitBossDamage(
                bossHttp.id.intValue(),
                battleResult.pickData.hero,
                scoreDealed,
                battleResult.win,
                timeInBattle,
                new BossDamageRequest(ServerBossBattleScene.this,
                        GameContext.taskExecutor,
                        scoreDealed,
                        timeInBattle));
        // The completion dialog is pushed right after the submit call, with the same battleResult.
        GameContext.sceneManager.push(new ServerBossCompletedDialog(
                bossHttp,
                battleResult));
    }

    @Override
    public float getFraction(boolean init) {
        // Same loading order as the online scene: the config is loaded synchronously first, then
        // picks, background, optional music and stage pick assets are queued into the same bag.
        if (init) {
            assets.finishLoading();
            battleConfig = assets.getResourceAs(stageData.ingameDetails,
                    OnlineLevelInGameDetailsData.class);
            ResourceGroup rs = new ResourceGroup();
            ResourceCollector.addPickArrayAssets(rs, pickDatas);
            ResourceCollector.addBackgroundAssets(rs,
                    (OnlineLevelInGameDetailsData) battleConfig);
            if (GameContext.config.enableMusic) {
                if (battleConfig.music != null)
                    rs.add(battleConfig.music);
            }
            // The cast holds because createStage returns an OnlineBattleScreen.
            rs.addGroup(((OnlineBattleScreen) battleStage)
                    .createPickAssets());
            GameContext.assetLoader.loadGroup(assets, rs);
        }
        assets.update();
        return assets.getLoadProgress();
    }

    @Override
    protected void initModeSpecific() {
        // Unlike the online scene, the controller here takes no local side.
        battleLogic = new TurnBattleController(
                battleController,
                battleResult,
                world,
                entityFactory,
                arenaBounds);

        // Init battle heroes
        CampaignEntry hero = GameContext.dynamicResources
                .getCampaign(pickData.hero);
        // The local hero is placed at z 21, one above the boss's z 20 from spawnBoss.
        heroEntity = entityFactory.createPlayerHero(
                hero,
                localSide,
                SpriteState.obtainAt(
                        sideSpawnOffsetX[localSide.index],
                        0,
                        21));
        heroEntity.addToWorld();

        heroController = new HeroController(
                true,
                battleResult,
                pickData,
                upgradeDatas[localSide.index],
                unitTemplates[localSide.getOpposite().index],
                localSide,
                sideSpawnX[localSide.index],
                heroEntity,
                battleLogic,
                cameraController);

        // Add default behaviors
        behaviors = new ArrayList<Updatable>();
        // Reset along with the new list, so spawnBoss does not try to remove an AI from an earlier
        // list.
        bossBehavior = null;
        // Enemy waves spawn on the opposite side, at that side's spawn x.
        behaviors.add(new WaveSpawner(
                battleLogic,
                localSide.getOpposite(),
                sideSpawnX[localSide.getOpposite().index],
                waveDefs));
        behaviors.add(new AbilityAutoCaster(heroController));

        GameFlow.onIngameStateChanged(battleController);
    }

    @Override
    protected PickStage createStage() {
        return new OnlineBattleScreen(batch, pickData, pickDatas,
                battleResult);
    }

    @Override
    protected String getSceneName() {
        return "BATTLE_SERVER_BOSS_SCENE";
    }

    @Override
    protected void initTemplates() {
        // One row of equipment templates per side, indexed like pickDatas, which always has two
        // entries here.
        unitTemplates = new Equipment[2][];
        final int pdLen = pickDatas.length;
        for (int i = 0; i < pdLen; ++i) {
            unitTemplates[i] = ArrayHelper.equipmentsOfPick(pickDatas[i]);
        }
    }

}
