/*
 * Runs a local battle against a bot opponent described by OnlineBot data and reports the outcome
 * over the network. The constructor builds per-side pick, upgrade and cosmetic arrays, with the
 * player at playerSide's index and the bot at the opposite index, and starts loading the level
 * details. getFraction() finishes that load and queues the rest of the assets. initModeSpecific()
 * creates the local hero, the TurnBattleController, a wave spawner for the bot side and an
 * auto-caster, and every advanceTime() runs these updatables before the base update. When the
 * battle ends an EndBotBattleNCmd is sent, and a BattleCompletedNCmd received back pushes the
 * result scene.
 */
package com.talvovex.slark.scene;

import com.artemis.Entity;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ingame.AttackMode;
import com.talvovex.slark.ingame.BotBattleScreen;
import com.talvovex.slark.ingame.HeroController;
import com.talvovex.slark.ingame.PickStage;
import com.talvovex.slark.ingame.TurnBattleController;
import com.talvovex.slark.ingame.action.UnitAi;
import com.talvovex.slark.ingame.ai.AbilityAutoCaster;
import com.talvovex.slark.ingame.ai.CosmeticFollower;
import com.talvovex.slark.ingame.ai.Updatable;
import com.talvovex.slark.ingame.ai.WaveSpawner;
import com.talvovex.slark.ingame.model.GameParameters;
import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.UpgradeData;
import com.talvovex.slark.network.model.BattleCompletedNCmd;
import com.talvovex.slark.network.model.BattleType;
import com.talvovex.slark.network.model.EndBotBattleNCmd;
import com.talvovex.slark.network.model.StartBattleNCmd;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

import java.util.ArrayList;

public class OnlineBotBattleScene extends BattleScene implements Listener {
    /**
     * Updated in insertion order on every advanceTime(); created in initModeSpecific() before any
     * spawnEntity() call can add to it.
     */
    private ArrayList<Updatable> updatables;
    /**
     * The bot hero's current AI, kept so a new spawn replaces it in updatables instead of adding a
     * second one.
     */
    private Updatable botHeroAi;

    /**
     * True only if the profile reported a decrease when the chosen cosmetic's use count was spent;
     * read when the battle completes to decide on the toast.
     */
    private boolean cosmeticConsumed;
    private final DynamicData.OnlineBot matchData;
    private final DynamicData.OnlineBotDetailsData matchDetail;
    private final DynamicData.LevelEntry matchInfo;
    /**
     * Both sides' picks, indexed by Side.index; also sent in the StartBattleNCmd built for the
     * result scene.
     */
    private final PickData[] pickDatas;


    public OnlineBotBattleScene(String level, Side playerSide, PickData pickData,
            UpgradeData upgradeData, DynamicData.OnlineBot matchData) {
        super(AttackMode.Normal, level, pickData, playerSide);

        this.matchData = matchData;
        matchDetail = matchData.getDetails();
        matchInfo = GameContext.dynamicResources.getLevel(level);

        pickDatas = new PickData[2];
        pickDatas[playerSide.index] = pickData;
        // The bot's pick comes from the match details: hero, equipment, units and cosmetic.
        pickDatas[playerSide.getOpposite().index] = new PickData(matchDetail.heroData.hero,
                matchDetail.equipments, matchDetail.units, matchDetail.cosmetic);

        upgradeDatas = new UpgradeData[2];
        upgradeDatas[playerSide.index] = upgradeData;
        upgradeDatas[playerSide.getOpposite().index] = new UpgradeData(matchDetail.upgrades);

        sideCosmetics = new DynamicData.AcademyEntry[2];
        sideCosmetics[playerSide.index] = GameContext.dynamicResources.cosmeticsById.get(
                pickDatas[playerSide.index].cosmetic);
        sideCosmetics[playerSide.getOpposite().index] = GameContext.dynamicResources.cosmeticsById.get(
                pickDatas[playerSide.getOpposite().index].cosmetic);

        gameParameters = new GameParameters();
        // Seeded from the current time, so the random seed differs from match to match.
        gameParameters.randomSeed = System.currentTimeMillis();

        // Only the level's in-game details start loading here; battleConfig is read from them in
        // getFraction(true), before initWorld() needs it.
        assets = GameContext.assetLoader.loadAllInNewBag(
                (matchInfo).ingameDetails);
    }

    /**
     * Creates the bot hero at the side's offset spawn point, attaches a fresh AI built from the
     * bot's aiType and aiLevel, and adds the cosmetic with its follower if that side has one.
     */
    private Entity spawnHero(Side side, int index) {
        DynamicData.AiHero data = matchDetail.heroData;
        DynamicData.CampaignEntry heroEntry = GameContext.dynamicResources.getCampaign(data.hero);

        SpriteState pos = SpriteState.obtainAt(sideSpawnOffsetX[side.index], 0, 20);

        Entity eid = entityFactory.createPlayerHero(heroEntry, side, pos);
        eid.addToWorld();

        // On the first spawn botHeroAi is null and nothing is removed.
        if (botHeroAi != null) {
            updatables.remove(botHeroAi);
        }

        botHeroAi = UnitAi.create(
                data.aiType, data.aiLevel, eid, heroEntry, upgradeDatas[side.index],
                unitTemplates[side.index], unitTemplates[side.getOpposite().index],
                side, battleController, arenaBounds, heroEntity);
        updatables.add(botHeroAi);

        DynamicData.AcademyEntry cosmetic = sideCosmetics[side.index];

        // The cosmetic spawns deltaZWithOwner above the hero's z of 20, and a CosmeticFollower
        // added to updatables moves it with the hero.
        if (cosmetic != null) {
            Entity cosmeticNid = entityFactory.createCosmetic(cosmetic, eid,
                    SpriteState.obtainAt(sideSpawnOffsetX[side.index], 0,
                            cosmetic.getDetails().deltaZWithOwner + 20),
                    side);
            cosmeticNid.addToWorld();
            updatables.add(new CosmeticFollower(cosmetic, cosmeticNid, eid, arenaBounds, side));
        }

        return eid;
    }

    /**
     * Runs only when the player picked a cosmetic; it stores whether the profile's count was
     * decreased.
     */
    private void consumeCosmeticUse() {
        if (pickData.cosmetic != null) {
            cosmeticConsumed = GameContext.profile.decreaseCosmeticUseCount(pickData.cosmetic);
        }
    }


    //----------------------------------------------------------------------
    // Scene life cycle
    //----------------------------------------------------------------------

    @Override
    public Entity spawnEntity(Side side, int unitId) {
        // Local unit 0 returns the hero built in initModeSpecific() and gives it to the stage; any
        // other local id removes the stage from input and returns null. Opponent unit 0 spawns the
        // bot hero, names it after the bot and holds the camera on it; any other opponent id
        // returns null.
        Entity entity = null;
        if (side == localSide) {
            if (unitId == 0) {
                DynamicData.CampaignEntry dsi = GameContext.dynamicResources.getCampaign(pickData.hero);
                battleStage.setSideEntityWithSkill(side, GameContext.profile.getUserName(), dsi,
                        heroEntity);
                entity = heroEntity;
            } else {
                removeInput(battleStage);
            }
        } else {
            if (unitId == 0) {
                entity = spawnHero(side, unitId);
                DynamicData.CampaignEntry dsi = GameContext.dynamicResources.getCampaign(matchDetail.heroData.hero);
                battleStage.setSideEntityWithSkill(side, matchData.name, dsi, entity);
                SpriteState pc = entity.getComponent(SpriteState.class);
                cameraController.holdAt(pc.x, pc.y, 0.3f);
            }
        }

        return entity;
    }

    /**
     * Updatables run before the base update, so the AI, spawner and followers act before the hero
     * controller and recycling in the same step.
     */
    @Override
    public void advanceTime(float delta) {
        for (int i = 0, n = updatables.size(); i < n; ++i) {
            updatables.get(i).update(delta);
        }

        super.advanceTime(delta);
    }

    @Override
    public void connected(Connection connection) {
    }

    /**
     * The stage needs the texture bag before super.create() calls battleStage.create(); input is
     * registered only after super.create(), because the camera controller and input system are
     * built in initWorld().
     */
    @Override
    public void create() {
        battleStage.setTextureAssets(assets);

        super.create();
        registerInputProcessors();

        GameContext.network.addListener(this);

        consumeCosmeticUse();
    }

    @Override
    public void disconnected(Connection connection) {

    }

    /**
     * The listener is removed after super.dispose(), so a completion message arriving during
     * disposal is still handled here.
     */
    @Override
    public void dispose() {
        super.dispose();

        GameContext.network.removeListener(this);
    }

    /**
     * The winner side sent is derived from the local result: the local side on a win, otherwise
     * the opposite side.
     */
    @Override
    public void onBattleEnd(Side winner) {
        super.onBattleEnd(winner);

        GameContext.network.sendTCP(new EndBotBattleNCmd(
                battleResult.win ? localSide : localSide.getOpposite(),
                battleResult.win, matchData.rating));
    }


    @Override
    public void idle(Connection connection) {

    }


    /**
     * The first call finishes the details load synchronously, reads battleConfig and queues pick,
     * background, optional music and stage assets. Every call then advances loading and returns
     * its progress.
     */
    @Override
    public float getFraction(boolean firstTime) {
        if (firstTime) {
            assets.finishLoading();
            battleConfig = assets.getResourceAs((matchInfo).ingameDetails,
                    DynamicData.OnlineLevelInGameDetailsData.class);

            ResourceGroup group = new ResourceGroup();

            ResourceCollector.addPickArrayAssets(group, pickDatas);
            ResourceCollector.addBackgroundAssets(group, (DynamicData.OnlineLevelInGameDetailsData) battleConfig);
            if (GameContext.config.enableMusic) {
                if (battleConfig.music != null) {
                    group.add(battleConfig.music);
                }
            }

            // This cast works because createStage() in this class returns a BotBattleScreen.
            group.addGroup(((BotBattleScreen) battleStage).createPickAssets());

            GameContext.assetLoader.loadGroup(assets, group);
        }

        assets.update();

        return assets.getLoadProgress();
    }

    //----------------------------------------------------------------------
    // Scene load & unload
    //----------------------------------------------------------------------


    @Override
    protected void initModeSpecific() {
        // Assigns battleLogic and heroController, which initWorld() uses right after this returns.
        battleLogic = new TurnBattleController(battleController, battleResult,
                world, entityFactory,
                arenaBounds);

        {
            // The local hero is placed at the offset spawn point with z 21; spawnEntity() returns
            // this same entity for local unit 0.
            DynamicData.CampaignEntry dsi = GameContext.dynamicResources.getCampaign(pickData.hero);
            heroEntity = entityFactory.createPlayerHero(
                    dsi,
                    localSide,
                    SpriteState.obtainAt(sideSpawnOffsetX[localSide.index], 0, 21)
            );
            heroEntity.addToWorld();
        }

        // The hero controller gets the opponent side's unit templates and the local side's spawn
        // x.
        heroController = new HeroController(true,
                battleResult,
                pickData,
                upgradeDatas[localSide.index],
                unitTemplates[localSide.getOpposite().index],
                localSide, sideSpawnX[localSide.index], heroEntity, battleLogic, cameraController);

        updatables = new ArrayList<Updatable>();
        botHeroAi = null;

        // Sends the match's waves from the bot side's spawn x through battleLogic.
        updatables.add(new WaveSpawner(battleLogic, localSide.getOpposite(),
                sideSpawnX[localSide.getOpposite().index],
                matchDetail.waves));

        // Casts abilities for the player's hero through the hero controller.
        updatables.add(new AbilityAutoCaster(heroController));

        DynamicData.AcademyEntry cosmetic = sideCosmetics[localSide.index];

        // The player's cosmetic follows the same pattern as the bot's, with z offset from the
        // hero's 21.
        if (cosmetic != null) {
            Entity cosmeticNid = entityFactory.createCosmetic(cosmetic, heroEntity,
                    SpriteState.obtainAt(sideSpawnOffsetX[localSide.index], 0,
                            cosmetic.getDetails().deltaZWithOwner + 21),
                    localSide);
            cosmeticNid.addToWorld();
            updatables.add(new CosmeticFollower(cosmetic, cosmeticNid, heroEntity, arenaBounds, localSide));
        }

        GameFlow.onIngameStateChanged(battleController);
    }

    @Override
    protected PickStage createStage() {
        BotBattleScreen stage = new BotBattleScreen(batch, pickData, pickDatas, battleResult);
        // Tells the stage which side the bot holds and its rating.
        stage.setBotInfo(localSide.getOpposite(), matchData.rating);
        return stage;
    }

    @Override
    protected String getSceneName() {
        return "BATTLE_ONLINE_BOT_SCENE";
    }

    @Override
    protected void initTemplates() {
        // Create templates for both sides, indexed by side
        unitTemplates = new DynamicData.Equipment[2][];

        // Runs once per side, filling unitTemplates[i] from pickDatas[i], so both arrays use the
        // same Side.index.
        int n = pickDatas.length;

        for (int i = 0; i < n; ++i) {
            unitTemplates[i] = ArrayHelper.equipmentsOfPick(pickDatas[i]);
        }
    }

    @Override
    public void received(Connection connection, Object o) {
        // Every other message type is ignored.
        if (o instanceof BattleCompletedNCmd) {
            if (cosmeticConsumed) {
                DynamicData.AcademyEntry cosmetic = GameContext.dynamicResources.cosmeticsById.get(
                        pickData.cosmetic);
                if (cosmetic != null) {
                    UiHelper.showAutoToast(
                            GameContext.translations.cosmetic_out_of_use(cosmetic.name));
                }
            }

            // Rebuilds a StartBattleNCmd describing this match so the result scene can show or
            // replay it.
            StartBattleNCmd param = new StartBattleNCmd(BattleType.MatchMaking, 0,
                    GameContext.CommonState.launchCount,
                    level, pickDatas, upgradeDatas, localSide, 0L,
                    matchData.name, matchData.rating, matchData.getDetails().defense);

            BattleCompletedNCmd msg = (BattleCompletedNCmd) o;

            // The win flag set in onBattleEnd() is overwritten with the message's winner.
            battleResult.win = msg.winSide == localSide;

            GameContext.sceneManager.push(
                    new OnlineBattleResultScene(param, new SimpleEncryptedInteger(0),
                            battleResult, msg));

            // A win raises the bot difficulty by one, capped at maxOnlineHard: with a cap of 10, a
            // level of 4 becomes 5 and a level of 10 stays 10.
            if (battleResult.win) {
                GameContext.profile.currentOnlineBotHard = Math.min(
                        GameContext.dynamicResources.maxOnlineHard,
                        GameContext.profile.currentOnlineBotHard + 1);
            }
        }
    }
}
