/*
 * Runs a boss fight in which the local side fields several campaign heroes instead of one picked
 * hero. initModeSpecific creates one hero entity per party id around the local spawn point, makes
 * the first one the controlled hero, and sets up a turn-based battle controller and an enemy
 * spawner with no waves. Each later enemy team-0 spawn then gets a set of party AIs, one per hero.
 * getEntityPool hands the party array to the stage, the asset methods add the party asset and each
 * hero's card assets, and the end callback pushes the result popup with the score set through
 * setScore.
 */
package com.talvovex.slark.scene;

import com.artemis.Entity;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.InputBinder;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.ingame.HeroController;
import com.talvovex.slark.ingame.IngameScreen;
import com.talvovex.slark.ingame.PickStage;
import com.talvovex.slark.ingame.TurnBattleController;
import com.talvovex.slark.ingame.ai.WaveSpawner;
import com.talvovex.slark.ingame.action.UnitAi;
import com.talvovex.slark.ingame.model.AiType;
import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.UpgradeData;

import java.util.ArrayList;

public class BattleBossPartyScene extends BattleBossScene {

    /**
     * One campaign id per party hero: index i matches partyEntities[i], and index 0 also seeds the
     * PickData passed to the base scene.
     */
    private String[] partyIds;
    /**
     * Filled by initModeSpecific; entries stay null until then, and spawnEntity reads them to
     * attach AIs.
     */
    private Entity[] partyEntities;
    /**
     * Null unless setScore is called; BossPartyStartRunnable hands it to the result popup.
     */
    protected SimpleEncryptedInteger score;

    public BattleBossPartyScene(String mapId, Side side, String[] partyIds, UpgradeData opUpgradeData) {
        // No boss id is passed, so the base scene skips its server-time request; partyIds needs at
        // least one entry, since partyIds[0] is read here.
        super(null, mapId, side, new PickData(partyIds[0], new String[0], new String[0]),
                opUpgradeData);
        this.partyIds = partyIds;
        // allocate entity array for party hero
        partyEntities = new Entity[this.partyIds.length];
    }

    @Override
    public Entity spawnEntity(Side side, int team) {
        Entity e = super.spawnEntity(side, team);

        // Only a non-null spawn for team 0 on the enemy side triggers this; every such spawn turns
        // the camera to it after 3 s idle and adds one more AI per party hero.
        if (side == localSide.getOpposite() && e != null && team == 0) {
            // The enemy unit's current position becomes the camera's idle target.
            SpriteState ss = e.getComponent(SpriteState.class);
            float x = ss.x;
            float y = ss.y;
            cameraController.setIdleTarget(3f, x, y);
            // spawn player party
            for (int i = 0, size = partyEntities.length; i < size; ++i) {
                Entity hero = partyEntities[i];
                // Depends on initModeSpecific having filled partyEntities; called earlier, each
                // hero passed here would be null. The enemy entity e is passed as the last
                // argument.
                UnitAi ai = UnitAi.create(AiType.Party, 3, hero,
                        GameContext.dynamicResources.getCampaign(partyIds[i]),
                        upgradeData, unitTemplates[localSide.index],
                        unitTemplates[localSide.getOpposite().index], localSide,
                        battleController, arenaBounds, e);
                actors.add(ai);
            }
            return e;
        }
        else {
            return e;
        }
    }

    public BattleBossPartyScene setScore(SimpleEncryptedInteger score) {
        this.score = score;
        return this;
    }

    @Override
    protected void addStageAssets(ResourceGroup resourceGroup) {
        // Matches the base addStageAssets, plus card assets for each party hero.
        ResourceCollector.addStageSceneAssets(resourceGroup,
                (DynamicData.CampaignLevelInGameDetails) battleConfig);
        // The cast expects battleStage to be an IngameScreen, the type createStage returns.
        IngameScreen ingameScreen = (IngameScreen) battleStage;
        resourceGroup
                .addGroup(ingameScreen.buildState((DynamicData.CampaignLevelInGameDetails) battleConfig));

        // add cards of party heroes
        for (int i = 0, length = partyIds.length; i < length; ++i) {
            ResourceCollector.addCardAssets(resourceGroup,
                    GameContext.dynamicResources.getCampaign(partyIds[i]));
        }
    }

    @Override
    public Entity[] getEntityPool(Side side) {
        // Each call for the local side registers the same array with the stage under the party
        // label and asset; any other side gets null.
        if (side == localSide) {
            // update the pool for side
            battleStage.setSideEntities(side, GameContext.translations.party, GameContext.gameAssets.partyAsset,
                    partyEntities);

            // return the pool for side
            return partyEntities;
        }
        else {
            return null;
        }
    }

    @Override
    protected void initWorld() {
        super.initWorld();
        // Set after super.initWorld, so it applies on top of the base world setup.
        cameraController.setBaseY(100);
    }

    @Override
    protected void initModeSpecific() {
        // battleLogic is built first because the hero controller and the enemy spawner below both
        // take it.
        battleLogic = new TurnBattleController(battleController, battleResult, world, entityFactory,
                arenaBounds);
        // Both constants are passed unchanged to createPlayerHero for every party hero.
        int otherFinalDamage = GameContext.dynamicResources.constants.bossPartyHeroAddSpeed;
        int otherFinalHp = GameContext.dynamicResources.constants.bossPartyHeroAddAttackSpeed;

        for (int i = 0, length = partyEntities.length; i < length; ++i) {
            // random spawn position around the side's spawn point
            float x = sideSpawnOffsetX[localSide.index]
                    + (localSide == Side.Left ? 1 : -1)
                    * (battleController.random.nextFloat() * 250);
            // y falls in [-50, 50). A roll of 0.75 gives (0.25) * 2 * 50 = 25, and the third value
            // passed below is then 21 - 25 = -4.
            float y = (battleController.random.nextFloat() - 0.5f) * 2 * 50f;
            Entity hero = entityFactory.createPlayerHero(
                    GameContext.dynamicResources.getCampaign(partyIds[i]), localSide,
                    SpriteState.obtainAt(x, y, 21f - y), otherFinalDamage,
                    otherFinalHp);

            // The hero is added to the world before it is stored, so every filled pool entry is
            // already live.
            hero.addToWorld();

            partyEntities[i] = hero;

            // The first party hero becomes heroEntity, which the HeroController below is built
            // around.
            if (i == 0) {
                this.heroEntity = hero;
            }
        }

        // player hero controller
        boolean hitOpposite = true;
        // hitOpposite is fixed at true, and the pickData given here carries partyIds[0] as its
        // hero.
        heroController = new HeroController(hitOpposite, battleResult, pickData, upgradeData,
                unitTemplates[localSide.getOpposite().index], localSide,
                sideSpawnX[localSide.index], heroEntity, battleLogic,
                cameraController);

        // A fresh list is made here, and spawnEntity appends party AIs to it later.
        actors = new ArrayList<>();

        // This mode has no enemy hero controller.
        enemyHeroController = null;

        // initialize enemy controller
        DynamicData.UnitWave[] unitBoss = new DynamicData.UnitWave[]{};

        // The spawner gets an empty wave array, so it has no configured waves to spawn from.
        enemyManager = new WaveSpawner(battleLogic,
                localSide.getOpposite(), sideSpawnX[localSide.getOpposite().index], unitBoss);
    }

    @Override
    protected PickStage createStage() {
        // Same IngameScreen as the base scene, but set to return to the menu, with the pick panel
        // and highlighting turned off.
        IngameScreen scene = new IngameScreen(level, batch, pickData, battleResult)
                .setReturnToMenu(true);
        scene.setShowPickPanel(false);
        scene.setHighlightEnabled(false);
        return scene;
    }

    @Override
    protected Runnable createEndCallback() {
        return new BossPartyStartRunnable(this);
    }

    @Override
    protected String getSceneName() {
        return "BATTLE_BOSS_PARTY_SCENE";
    }

    @Override
    protected void registerInputProcessors() {
        // Only the camera controller and battle stage take input here; the party heroes are not
        // steered by gestures.
        addInput(cameraController);
        addInput(battleStage);
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag bag = super.createResources();
        ResourceGroup other = new ResourceGroup();

        // partyAsset is loaded together with the base bag because getEntityPool hands it to the
        // stage.
        other.add(GameContext.gameAssets.partyAsset);

        return GameContext.assetResolver.loadGroup(bag, other);
    }

    @Override
    public void onShow() {
        super.onShow();
        // Runs after super.onShow, so the unbind comes last in the show sequence.
        InputBinder.unbindInput(this);
    }
}
