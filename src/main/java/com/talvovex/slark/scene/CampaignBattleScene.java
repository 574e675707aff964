/*
 * Runs one campaign-level battle on top of BattleScene. It loads the level's in-game details and
 * assets step by step, builds each side's equipment, upgrades and cosmetics, creates the player
 * hero and a wave spawner, and then brings in the enemy heroes one at a time in the order the
 * level lists them. A shared list of Updatable actors is filled in initModeSpecific and spawnHero
 * and stepped each frame before the base scene advances. Story scenes are pushed at the start,
 * before an enemy hero that has talk lines, and at the end ahead of the result scene. Most methods
 * cast battleConfig, which getFraction(true) assigns here, so loading has to come first.
 */
package com.talvovex.slark.scene;

import com.artemis.Entity;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.Tutorials;
import com.talvovex.slark.common.model.CampaignLevelUserData;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.dynamic.DynamicData.AcademyEntry;
import com.talvovex.slark.dynamic.DynamicData.AiHero;
import com.talvovex.slark.dynamic.DynamicData.BaseIngameDetails;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignLevel;
import com.talvovex.slark.dynamic.DynamicData.CampaignLevelInGameDetails;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.dynamic.DynamicData.LevelBase;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ingame.AttackMode;
import com.talvovex.slark.ingame.CampaignMissionScreen;
import com.talvovex.slark.ingame.HeroController;
import com.talvovex.slark.ingame.PickStage;
import com.talvovex.slark.ingame.TurnBattleController;
import com.talvovex.slark.ingame.ai.AbilityAutoCaster;
import com.talvovex.slark.ingame.ai.CosmeticFollower;
import com.talvovex.slark.ingame.ai.BotAbilityController;
import com.talvovex.slark.ingame.ai.Updatable;
import com.talvovex.slark.ingame.ai.WaveSpawner;
import com.talvovex.slark.ingame.action.UnitAi;
import com.talvovex.slark.ingame.model.AiType;
import com.talvovex.slark.ingame.model.GameParameters;
import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.UpgradeData;

import java.util.ArrayList;

public class CampaignBattleScene extends BattleScene {

    /**
     * When true, spawnEntity and spawnHero read the enemy heroes from battleData given to
     * setBattleData instead of from battleConfig; the other methods still read battleConfig.
     */
    private boolean useBattleData = false;

    /**
     * Created in initModeSpecific and read by advanceTime without a null check, so
     * initModeSpecific must run before the first advanceTime.
     */
    protected ArrayList<Updatable> actors;

    // controller of the current enemy hero
    protected Updatable enemyHeroController;

    /**
     * Spawner for the opponent side; addEnergy moves its spawn position when the opponent's bound
     * grows.
     */
    protected WaveSpawner enemyManager;
    protected final LevelBase sceneData;
    protected final UpgradeData upgradeData;
    /**
     * Passed inverted to HeroController as its first argument.
     */
    private final boolean aiControlled;
    /**
     * Set by applyCosmeticUse from decreaseCosmeticUseCount and read in onBattleEnd to show a
     * toast.
     */
    private boolean cosmeticOutOfUse;
    private boolean actOnly;
    private BaseIngameDetails battleData;

    /**
     * loadSceneData is called from the constructor, so an override runs before the subclass's own
     * field initializers.
     */
    public CampaignBattleScene(String level, Side side, PickData pickData, UpgradeData upgradeData, boolean aiControlled) {
        super(AttackMode.Normal, level, pickData, side);
        sceneData = loadSceneData(level);
        this.upgradeData = upgradeData;
        this.aiControlled = aiControlled;

        actOnly = false;

        gameParameters = new GameParameters();
        // Seeded from the clock, so each battle gets a different random sequence.
        gameParameters.randomSeed = System.currentTimeMillis();

    }

    @Override
    public void advanceTime(float delta) {
        // The size is read once, so actors added during this loop are first updated on the next
        // frame.
        final int n = actors.size();
        for (int i = 0; i < n; i++) {
            actors.get(i).update(delta);
        }
        // Actors step before the base scene, so AI and spawner decisions are made before the world
        // advances.
        super.advanceTime(delta);
    }

    /**
     * Overridable hook; the default looks the level up by name among the campaign levels.
     */
    protected LevelBase loadSceneData(String name) {
        return GameContext.dynamicResources.getCampaignLevel(name);
    }

    /**
     * Requires sceneData to be a CampaignLevel, battleConfig a CampaignLevelInGameDetails and
     * battleStage the CampaignMissionScreen made by createStage.
     */
    protected void addStageAssets(ResourceGroup stageGroup) {
        CampaignLevel campaignLevel = (CampaignLevel) sceneData;
        ResourceCollector.addStageSceneAssets(stageGroup, (CampaignLevelInGameDetails) battleConfig);
        stageGroup.addGroup(((CampaignMissionScreen) battleStage).prepareLevel(campaignLevel.getDetails(), (CampaignLevelInGameDetails) battleConfig));
    }

    /**
     * Runs from create, so a play is counted and the level unlocked every time a battle scene is
     * created, whatever the result.
     */
    private void markCampaignLevelPlayed() {
        CampaignLevelUserData campaignUserData = GameContext.profile.getCampaignUserData(level);
        campaignUserData.unlocked = true;
        campaignUserData.plays++;
    }

    @Override
    public void create() {
        markCampaignLevelPlayed();
        // The stage gets the loaded asset bag before super.create, and input and tutorials come
        // only after the base scene is built.
        battleStage.setTextureAssets(assets);
        super.create();
        registerInputProcessors();
        applyCosmeticUse();
    }

    @Override
    public void onBattleEnd(Side winner) {
        super.onBattleEnd(winner);

        final CampaignLevelInGameDetails details = (CampaignLevelInGameDetails) battleConfig;
        final Runnable endCallback = createEndCallback();
        // A story scene is pushed only when the story has text for this outcome; it then runs
        // endCallback itself, otherwise the result scene is pushed right away.
        if (details.story != null
                && (battleResult.win ? details.story.win != null : details.story.lose != null)) {
            GameContext.sceneManager.push(new CampaignStoryScene(details.story,
                    battleResult.win ? details.story.win : details.story.lose,
                    endCallback));
        } else {
            endCallback.run();
        }

        // The toast is shown after the story or result scene has been pushed.
        if (cosmeticOutOfUse) {
            AcademyEntry cosmetic = GameContext.dynamicResources.cosmeticsById.get(pickData.cosmetic);
            if (cosmetic != null) {
                UiHelper.showAutoToast(GameContext.translations.cosmetic_out_of_use(cosmetic.name));
            }
        }

    }

    @Override
    public void prepareBattle() {
        final CampaignLevelInGameDetails details = (CampaignLevelInGameDetails) battleConfig;
        // The start story is pushed before the base battle preparation runs.
        if (details.story != null && details.story.start != null) {
            GameContext.sceneManager.push(new CampaignStoryScene(details.story, details.story.start));
        }
        super.prepareBattle();
    }

    @Override
    public float getFraction(boolean firstTime) {
        // The first call loads the level's in-game details synchronously, then queues pick assets,
        // stage assets and the music (if enabled) into the same bag; each call advances loading
        // and returns its progress.
        if (firstTime) {
            assets = GameContext.assetLoader.loadAllInNewBag(sceneData.ingameDetails);
            assets.finishLoading();
            battleConfig = assets.getResourceAs(sceneData.ingameDetails, CampaignLevelInGameDetails.class);
            ResourceGroup stageGroup = new ResourceGroup();
            ResourceCollector.addPickAssets(stageGroup, pickData);
            addStageAssets(stageGroup);
            if (GameContext.config.enableMusic && battleConfig.music != null) {
                stageGroup.add(battleConfig.music);
            }
            GameContext.assetLoader.loadGroup(assets, stageGroup);
        }
        assets.update();
        return assets.getLoadProgress();
    }

    /**
     * The level-2 tutorial is only tried when the level-1 tutorial was shown.
     */
    protected void applyCosmeticUse() {
        final boolean level1Showed = Tutorials.showInBattleLevel1Tutorial(
                level, null, battleStage,
                battleStage.toggleButton, battleStage.ultimateButton,
                battleStage.extraActor, battleStage.firstItemSlot);
        if (level1Showed) {
            Tutorials.showInBattleLevel2Tutorial(level, null, battleStage,
                    battleStage.centerButton);
        }

        // One use of the picked cosmetic is spent each time the scene is created.
        if (pickData.cosmetic != null) {
            cosmeticOutOfUse = GameContext.profile.decreaseCosmeticUseCount(pickData.cosmetic);
        }
    }

    @Override
    protected void initWorld() {
        super.initWorld();

        CampaignLevelInGameDetails details = (CampaignLevelInGameDetails) battleConfig;

        final Side enemySide = localSide.getOpposite();
        // Shifts the enemy spawn by the level's extra offset, subtracted on the right side and
        // added on the left: with an offset of 800 and an extra 50, a right-side enemy spawns at
        // 750 and a left-side one at 850.
        sideSpawnOffsetX[enemySide.index] += details.additionalHeroSpawnPointX * (enemySide == Side.Right ? -1 : 1);
    }

    @Override
    protected void initModeSpecific() {
        battleLogic = new TurnBattleController(battleController, battleResult, world, entityFactory, arenaBounds);

        CampaignEntry heroCampaign = GameContext.dynamicResources.getCampaign(pickData.hero);
        // The player hero sits at depth 21 and enemy heroes at 20; each cosmetic adds its
        // deltaZWithOwner to its owner's base depth.
        heroEntity = entityFactory.createPlayerHero(heroCampaign, localSide, SpriteState.obtainAt(
                sideSpawnOffsetX[localSide.index], 0, 21));
        heroEntity.addToWorld();

        // The hero controller gets the opponent's unit templates and the local spawn X.
        heroController = new HeroController(!aiControlled, battleResult, pickData, upgradeData,
                unitTemplates[localSide.getOpposite().index], localSide,
                sideSpawnX[localSide.index], heroEntity, battleLogic,
                cameraController);

        actors = new ArrayList<Updatable>();
        // Reset so the first spawnHero call has no earlier controller to remove from actors.
        enemyHeroController = null;

        // The spawner sends the level's waves from the opponent's spawn X.
        actors.add(enemyManager = new WaveSpawner(battleLogic, localSide.getOpposite(),
                sideSpawnX[localSide.getOpposite().index], ((CampaignLevelInGameDetails) battleConfig).waves));
        actors.add(new AbilityAutoCaster(heroController));

        AcademyEntry academy = sideCosmetics[localSide.index];
        if (academy != null) {

            Entity cosmeticEntity = entityFactory.createCosmetic(academy, heroEntity, SpriteState.obtainAt(
                    sideSpawnOffsetX[localSide.index],
                    0,
                    academy.getDetails().deltaZWithOwner + 21),
                    localSide);
            cosmeticEntity.addToWorld();
            actors.add(new CosmeticFollower(academy, cosmeticEntity, heroEntity, arenaBounds, localSide));
        }

    }

    @Override
    protected PickStage createStage() {
        return new CampaignMissionScreen(level, batch, pickData, battleResult);
    }

    /**
     * Returns this so it can be chained on the constructor.
     */
    public CampaignBattleScene setBattleData(BaseIngameDetails battleData) {
        this.battleData = battleData;
        this.useBattleData = true;
        return this;
    }

    /**
     * For the local side, campOrder 0 returns the existing player hero and any other order returns
     * null. For the opponent, an order past the level's hero list returns null. With three heroes,
     * orders 0 to 2 spawn; orders 1 and 2 first widen the arena by 200; orders 0 and 1 show the
     * next hero's icon and order 2 clears it.
     */
    @Override
    public Entity spawnEntity(Side side, int campOrder) {
        CampaignLevelInGameDetails details;
        Entity newEntity = null;

        if (useBattleData) {
            details = (CampaignLevelInGameDetails) battleData;
        } else {
            details = (CampaignLevelInGameDetails) battleConfig;
        }

        if (side == localSide) {
            if (campOrder == 0) {
                CampaignEntry userHeroCampaign = GameContext.dynamicResources.getCampaign(pickData.hero);
                battleStage.setSideEntityWithSkill(side, userHeroCampaign.name, userHeroCampaign, heroEntity);
                newEntity = heroEntity;
            } else {
                // no hero takes its place: the stage takes no more input
                removeInput(battleStage);
            }
        } else {
            if (campOrder < details.heroes.length) {
                // A talk scene is pushed only if heroesTalk has an entry for this order and that
                // entry has lines.
                if (details.story != null && campOrder < details.story.heroesTalk.length
                        && details.story.heroesTalk[campOrder].length > 0) {
                    GameContext.sceneManager.push(new CampaignStoryScene(details.story,
                            details.story.heroesTalk[campOrder]));
                }
                if (campOrder > 0) {
                    // increase energy for opponent heroes when current opponent
                    // dead
                    addEnergy(side, 200);
                }
                Log2.info("create enemy hero ", campOrder);
                newEntity = spawnHero(side, campOrder);

                CampaignEntry campaign = GameContext.dynamicResources
                        .getCampaign(details.heroes[campOrder].hero);
                battleStage.setSideEntityWithSkill(side, campaign.name, campaign, newEntity);

                // set next hero to be icon
                CampaignEntry nextEnemy = null;
                if (campOrder < details.heroes.length - 1) {
                    nextEnemy = GameContext.dynamicResources
                            .getCampaign(details.heroes[(campOrder + 1)].hero);
                }
                battleStage.setSideIcon(side, nextEnemy);

                SpriteState spriteState = newEntity.getComponent(SpriteState.class);

                // Holds the camera on the new hero for 0.3 before it moves on.
                cameraController.holdAt(spriteState.x, spriteState.y, 0.3f);

                if (campOrder > 0) {
                    ((CampaignMissionScreen) battleStage).playClickEffect();
                }
            }
        }

        return newEntity;
    }

    /**
     * Widens the arena on one side: the left bound drops by energy, the right bound rises by it,
     * e.g. a right bound of 1000 becomes 1200. The new bound becomes the arena edge, camera limit,
     * background edge and that side's spawn X. A side that is neither Left nor Right changes
     * nothing.
     */
    private void addEnergy(Side side, int energy) {
        int newOffset = 0;
        if (side == Side.Left) {
            leftBound -= energy;
            newOffset = leftBound;
            arenaBounds.setMinX(leftBound);
            cameraController.setMinX(leftBound);
            backgroundRenderer.setOffsetX(leftBound);
        } else if (side == Side.Right) {
            rightBound += energy;
            newOffset = rightBound;
            arenaBounds.setMaxX(rightBound);
            cameraController.setMaxX(rightBound);
            backgroundRenderer.setEndX(rightBound);
        } else {
            return;
        }
        sideSpawnOffsetX[side.index] = newOffset;
        sideSpawnX[side.index] = newOffset;
        // The local side moves the hero controller's spawn point; the other side moves the wave
        // spawner's.
        if (side == localSide) {
            heroController.setSpawnX(sideSpawnX[side.index]);
        } else {
            enemyManager.setSpawnPos(sideSpawnX[side.index]);
        }
    }

    private Entity spawnHero(Side side, int heroOrder) {
        CampaignLevelInGameDetails details = (CampaignLevelInGameDetails) (useBattleData ? battleData : battleConfig);
        AiHero aiHero = details.heroes[heroOrder];
        CampaignEntry campaign = GameContext.dynamicResources.getCampaign(aiHero.hero);
        // The hero's spawnDeltaX is added on the left side and subtracted on the right: a
        // right-side offset of 1200 with a delta of 100 gives 1100.
        float spawnX = sideSpawnOffsetX[side.index] + (side == Side.Left ? 1 : -1) * aiHero.spawnDeltaX;
        SpriteState comp = SpriteState.obtainAt(spawnX, 0, 20);
        Entity entity = entityFactory.createPlayerHero(campaign, side, comp);
        entity.addToWorld();

        // Only one enemy hero controller is kept in actors; the previous hero's controller is
        // removed before the new one is added.
        if (enemyHeroController != null) {
            actors.remove(enemyHeroController);
        }
        // A hero with the bigBoss stat or the BigBoss AI type gets a BotAbilityController; all
        // others get a controller from UnitAi.create aimed at the player hero.
        if (campaign.getStats().bigBoss || aiHero.aiType == AiType.BigBoss) {
            enemyHeroController = new BotAbilityController(world, battleController, side, entity, aiHero.aiLevel);
        } else {
            enemyHeroController = UnitAi.create(aiHero.aiType, aiHero.aiLevel, entity, campaign,
                    upgradeDatas[side.index],
                    unitTemplates[side.index],
                    unitTemplates[side.getOpposite().index], side,
                    battleController, arenaBounds, heroEntity);
        }
        actors.add(enemyHeroController);

        // Tower mode depends only on the bigBoss stat, not on the AI type.
        if (campaign.getStats().bigBoss) {
            cameraController.setTowerMode(true);
        }

        AcademyEntry academy = sideCosmetics[side.index];
        if (academy != null) {
            // The cosmetic is placed at the side's spawn offset, not at the hero's shifted spawnX,
            // and then follows the hero.
            Entity cosmeticEntity = entityFactory.createCosmetic(academy, entity, SpriteState.obtainAt(
                    sideSpawnOffsetX[side.index],
                    0,
                    academy.getDetails().deltaZWithOwner + 20),
                    side);
            cosmeticEntity.addToWorld();
            actors.add(new CosmeticFollower(academy, cosmeticEntity, entity, arenaBounds, side));
        }

        return entity;
    }

    /**
     * Overridable; the default pushes the level result scene with this battle's result.
     */
    protected Runnable createEndCallback() {
        return new Runnable() {
            @Override
            public void run() {
                GameContext.sceneManager.push(new CampaignLevelResult(level, battleResult));
            }
        };
    }

    @Override
    protected String getSceneName() {
        return "BATTLE_CAMPAIGN_SCENE";
    }

    @Override
    protected void initTemplates() {
        final CampaignLevelInGameDetails details = (CampaignLevelInGameDetails) battleConfig;

        // Every per-side array has two slots indexed by side.index.
        unitTemplates = new Equipment[2][];

        unitTemplates[localSide.index] = ArrayHelper.equipmentsOfPick(pickData);
        // With no equipment list, the opponent gets an empty template array.
        if (details.equipments != null) {
            unitTemplates[localSide.getOpposite().index] = ArrayHelper.equipmentsFromIdArray(details.equipments);
        } else {
            // use empty ai template when details.equipments is null
            unitTemplates[localSide.getOpposite().index] = new Equipment[0];
        }

        upgradeDatas = new UpgradeData[2];
        upgradeDatas[localSide.index] = upgradeData;
        // The opponent's upgrades come from the level's upgrades, the local side's from the
        // constructor argument.
        upgradeDatas[localSide.getOpposite().index] = new UpgradeData(details.upgrades);

        sideCosmetics = new AcademyEntry[2];
        sideCosmetics[localSide.index] = GameContext.dynamicResources.cosmeticsById.get(pickData.cosmetic);
        // The opponent has no cosmetic when the level names none.
        sideCosmetics[localSide.getOpposite().index] =
                details.cosmetic != null
                        ? GameContext.dynamicResources.cosmeticsById.get(details.cosmetic) : null;
    }

    /**
     * When set, update only acts the stage and skips the base scene's update.
     */
    public void setActOnly(boolean actOnly) {
        this.actOnly = actOnly;
    }

    @Override
    public void update(float delta) {
        if (actOnly) {
            battleStage.act(delta);
        } else {
            super.update(delta);
        }
    }

}
