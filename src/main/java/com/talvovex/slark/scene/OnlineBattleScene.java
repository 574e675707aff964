/*
 * Runs an online player-versus-player battle from a StartBattleNCmd. The constructor takes both
 * sides' picks, upgrades, cosmetics, random seed and level from the command and starts loading the
 * level's in-game config. getFraction finishes that load and queues the remaining assets.
 * initModeSpecific then builds both heroes, the local HeroController and any cosmetic followers,
 * and spawnEntity hands those prebuilt entities to the stage. Between create and dispose the scene
 * listens on GameContext.network and sends FastNCmd codes on pause, resume and battle end; a
 * BattleCompletedNCmd from the network leads to OnlineBattleResultScene.
 */
package com.talvovex.slark.scene;

import com.artemis.Entity;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.dynamic.DynamicData.AcademyEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.dynamic.DynamicData.LevelEntry;
import com.talvovex.slark.dynamic.DynamicData.OnlineLevelInGameDetailsData;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ingame.AttackMode;
import com.talvovex.slark.ingame.BotBattleScreen;
import com.talvovex.slark.ingame.HeroController;
import com.talvovex.slark.ingame.PickStage;
import com.talvovex.slark.ingame.TurnSyncController;
import com.talvovex.slark.ingame.ai.AbilityAutoCaster;
import com.talvovex.slark.ingame.ai.CosmeticFollower;
import com.talvovex.slark.ingame.ai.Updatable;
import com.talvovex.slark.ingame.model.GameParameters;
import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.network.model.BattleCompletedNCmd;
import com.talvovex.slark.network.model.FastNCmd;
import com.talvovex.slark.network.model.StartBattleNCmd;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

import java.util.ArrayList;

public class OnlineBattleScene extends BattleScene implements Listener {

    /**
     * Kept whole so the result scene can get the full command and spawnEntity can read
     * opponentName.
     */
    private final StartBattleNCmd        battleCmd;

    /**
     * Holds the return value of decreaseCosmeticUseCount from create. When true, the
     * battle-complete handler shows the out-of-use toast. It stays false when the local pick has
     * no cosmetic.
     */
    private boolean                      cosmeticConsumed;
    private final LevelEntry        stageData;
    private final PickData[]             pickDatas;
    /**
     * Taken from the command, wrapped once here, and passed unchanged to OnlineBattleResultScene.
     */
    private final SimpleEncryptedInteger bettingGems;

    /**
     * Set by onBattleEnd and by a BattleCompletedNCmd. Once true, isUpdatedWhenCovered returns
     * false.
     */
    private boolean                      battleOver;
    /**
     * The opposite side's hero, built in initModeSpecific. spawnEntity shows it for the opponent,
     * and a cosmetic on that side follows it.
     */
    private Entity                       opponentEntity;
    /**
     * Null until initModeSpecific fills it, so advanceTime depends on that setup having run. Order
     * of entries is update order.
     */
    private ArrayList<Updatable>         behaviors;

    /**
     * The pick passed to super is the one at yourSide.index, so the inherited pickData and
     * pickDatas[localSide.index] are the same object.
     */
    public OnlineBattleScene(StartBattleNCmd battleCmd) {
        super(AttackMode.Normal,
                battleCmd.level,
                battleCmd.pickDatas[battleCmd.yourSide.index],
                battleCmd.yourSide);

        this.battleCmd = battleCmd;

        // stageData.ingameDetails names the config asset that is loaded below and read back in
        // getFraction.
        this.stageData = GameContext.dynamicResources.getLevel(level);
        this.pickDatas = battleCmd.pickDatas;
        this.upgradeDatas = battleCmd.upgradeDatas;
        // Entries stay null when a side's cosmetic id finds no academy. initModeSpecific skips
        // null entries.
        this.sideCosmetics = new AcademyEntry[2];
        // Both sides are looked up the same way, by the cosmetic id in that side's pick.
        this.sideCosmetics[localSide.index] = GameContext
                .dynamicResources
                .cosmeticsById
                .get(pickDatas[localSide.index].cosmetic);
        this.sideCosmetics[localSide.getOpposite().index] = GameContext
                .dynamicResources
                .cosmeticsById
                .get(pickDatas[localSide.getOpposite().index].cosmetic);
        this.bettingGems = new SimpleEncryptedInteger(battleCmd.bettingGems);

        this.gameParameters = new GameParameters();
        // The seed comes from the battle command, not from the clock as in the boss scene.
        this.gameParameters.randomSeed = battleCmd.randomSeed;

        this.battleOver = false;

        // Preload game configuration
        this.assets = GameContext.assetLoader.loadAllInNewBag(stageData.ingameDetails);
    }

    /**
     * idle, connected and disconnected are empty, so only received reacts to network traffic.
     */
    @Override
    public void idle(Connection connection) {
    }

    /**
     * Codes 9 and 10 both show the opponent-quit toast, and every other code is ignored. Only the
     * toast is shown: the method does not set battleOver or end the battle.
     */
    private void handleFastCmd(FastNCmd fastCmd) {
        switch (fastCmd.code) {
        case 10:
        case 9:
            UiHelper.showAutoToast(
                    GameContext.translations.opponent_quit_you_win);
            break;

        default:
            break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back pauses battleStage and is always handled here.
        battleStage.pause();
        return true;
    }

    /**
     * Runs once, from create. With no cosmetic in the local pick nothing is consumed and
     * cosmeticConsumed keeps its default false.
     */
    private void consumeCosmetic() {
        if (pickData.cosmetic != null) {
            cosmeticConsumed = GameContext.profile
                    .decreaseCosmeticUseCount(pickData.cosmetic);
        }
    }

    @Override
    public void connected(Connection connection) {
    }

    @Override
    public void create() {
        // The stage gets the bag filled by the constructor and getFraction before the base create
        // runs.
        battleStage.setTextureAssets(assets);
        super.create();
        // The listener is added after the base create, so received can only reach a created scene.
        // dispose removes it again.
        GameContext.network.addListener(OnlineBattleScene.this);
        consumeCosmetic();
    }

    @Override
    public void disconnected(Connection connection) {
    }

    @Override
    public void dispose() {
        super.dispose();
        GameContext.network.removeListener(OnlineBattleScene.this);
    }

    /**
     * The code sent depends on battleResult.win as it stands after the base handler: 5 when it is
     * true, 6 otherwise.
     */
    @Override
    public void onBattleEnd(Side winSide) {
        super.onBattleEnd(winSide);
        GameContext.network.sendTCP(new FastNCmd(battleResult.win
                ? 5
                : 6));
        this.battleOver = true;
    }

    @Override
    public void pause() {
        super.pause();
        // Code 15 is sent on pause and code 16 on resume.
        GameContext.network.sendTCP(new FastNCmd(15));
    }

    @Override
    public void prepareBattle() {
        super.prepareBattle();
        // Input processors are registered only after the base preparation has finished.
        registerInputProcessors();
    }

    @Override
    public void resume() {
        super.resume();
        GameContext.network.sendTCP(new FastNCmd(16));
    }

    /**
     * Messages other than FastNCmd and BattleCompletedNCmd are ignored.
     */
    @Override
    public void received(Connection connection, Object object) {
        if (object instanceof FastNCmd) {
            this.handleFastCmd((FastNCmd) object);
        } else if (object instanceof BattleCompletedNCmd) {
            battleOver = true;
            if (cosmeticConsumed) {
                AcademyEntry cosmetic = GameContext.dynamicResources.cosmeticsById
                        .get(pickData.cosmetic);
                if (cosmetic != null) {
                    UiHelper.showAutoToast(GameContext.translations
                            .cosmetic_out_of_use(cosmetic.name));
                }
            }
            BattleCompletedNCmd battleComplete = (BattleCompletedNCmd) object;
            // The server's winSide overrides whatever win value the local onBattleEnd left in
            // battleResult.
            battleResult.win = battleComplete.winSide == localSide;
            GameContext.sceneManager.push(new OnlineBattleResultScene(
                    // Battle command
                    battleCmd,
                    // Bet gems
                    bettingGems,
                    // Battle result
                    battleResult,
                    // Battle complete command
                    battleComplete));
        }
    }

    /**
     * On the first call, finishLoading blocks until the level config is in the bag, because the
     * background and music lists come from it. The remaining assets (both picks, background,
     * optional music and the stage's pick assets) are then queued in the same bag. Every call, the
     * first included, advances loading and returns its progress.
     */
    @Override
    public float getFraction(boolean init) {
        if (init) {
            assets.finishLoading();
            battleConfig = assets.getResourceAs(stageData.ingameDetails,
                    OnlineLevelInGameDetailsData.class);
            ResourceGroup rs = new ResourceGroup();
            ResourceCollector.addPickArrayAssets(rs, pickDatas);
            ResourceCollector.addBackgroundAssets(rs,
                    (OnlineLevelInGameDetailsData) battleConfig);
            // Music is queued only when enabled in config and the level defines a track.
            if (GameContext.config.enableMusic) {
                if (battleConfig.music != null)
                    rs.add(battleConfig.music);
            }
            // The cast holds because createStage returns a BotBattleScreen.
            rs.addGroup(((BotBattleScreen) battleStage)
                    .createPickAssets());
            GameContext.assetLoader.loadGroup(assets, rs);
        }
        assets.update();
        return assets.getLoadProgress();
    }

    @Override
    protected void initModeSpecific() {
        // Turn sync runs against localSide, so each client drives only its own side.
        battleLogic = new TurnSyncController(
                battleController,
                battleResult,
                world,
                entityFactory,
                arenaBounds,
                localSide);

        // Initialize required entities
        for (int j = 0; j < 2; j++) {
            // The side for loop index j is taken from Side.values(), but pick, spawn offset and
            // cosmetic arrays are indexed by s.index.
            Side s = Side.values()[j];
            PickData pickData = pickDatas[s.index];
            CampaignEntry hero = GameContext.dynamicResources
                    .getCampaign(pickData.hero);
            // Heroes sit at z 20; cosmetics below are placed relative to this.
            SpriteState state = SpriteState.obtainAt(
                    sideSpawnOffsetX[s.index],
                    0,
                    20);
            Entity heroEntity = entityFactory.createPlayerHero(
                    hero,
                    s,
                    state);
            heroEntity.addToWorld();
            if (s == localSide) {
                this.heroEntity = heroEntity;
            } else if (s == localSide.getOpposite()) {
                this.opponentEntity = heroEntity;
            }
        }

        // The controller gets the opposite side's unit templates along with the local pick and
        // upgrades.
        heroController = new HeroController(true,
                battleResult,
                pickDatas[localSide.index],
                upgradeDatas[localSide.index],
                unitTemplates[localSide.getOpposite().index],
                localSide,
                sideSpawnX[localSide.index],
                heroEntity,
                battleLogic,
                cameraController);

        behaviors = new ArrayList<Updatable>();
        // The auto-caster is added first, so it updates before any cosmetic follower each frame.
        behaviors.add(new AbilityAutoCaster(heroController));

        // Loops over both side indices and skips sides whose cosmetic lookup failed. Z is 21 plus
        // deltaZWithOwner: with a delta of -2 the cosmetic sits at 19, just under the hero at 20.
        for (int j = 0; j < 2; j++) {
            AcademyEntry cosmetic = sideCosmetics[j];
            if (cosmetic != null) {
                Entity sideHero = (j == localSide.index
                        ? heroEntity
                        : opponentEntity);
                Entity cosmeticEntity = entityFactory.createCosmetic(
                        cosmetic,
                        sideHero,
                        SpriteState.obtainAt(
                                sideSpawnOffsetX[j],
                                0,
                                21 + cosmetic.getDetails().deltaZWithOwner),
                        Side.getByIndex(j));
                cosmeticEntity.addToWorld();
                CosmeticFollower cosmeticBehavior = new CosmeticFollower(
                        cosmetic,
                        cosmeticEntity,
                        sideHero,
                        arenaBounds,
                        localSide);
                behaviors.add(cosmeticBehavior);
            }
        }
        GameFlow.onIngameStateChanged(battleController);
    }

    @Override
    protected PickStage createStage() {
        return new BotBattleScreen(batch, pickData, pickDatas,
                battleResult);
    }

    @Override
    public boolean isUpdatedWhenCovered() {
        // Keeps the battle running under a pushed scene until it ends. After that, a covering
        // scene such as the result scene stops its updates.
        return !battleOver;
    }

    @Override
    public Transition getTransition() {
        return new LoadingScene();
    }

    @Override
    protected String getSceneName() {
        return "BATTLE_ONLINE_SCENE";
    }

    @Override
    protected void initTemplates() {
        // One row of equipment templates per pick, at the same index as pickDatas.
        unitTemplates = new Equipment[2][];
        final int pdLen = pickDatas.length;
        for (int i = 0; i < pdLen; ++i) {
            unitTemplates[i] =
                    ArrayHelper.equipmentsOfPick(pickDatas[i]);
        }
    }

    /**
     * Behaviors run before the base time step, in list order.
     */
    @Override
    public void advanceTime(float delta) {
        int size = behaviors.size();
        for (int i = 0; i < size; i++) {
            behaviors.get(i).update(delta);
        }
        super.advanceTime(delta);
    }

    /**
     * Both heroes already exist, so this only links each one to the stage UI. Opponent-side
     * indices other than 0 return null and change nothing.
     */
    @Override
    public Entity spawnEntity(Side side, int index) {
        Entity entity = null;
        if (side == localSide) {
            if (index == 0) { // Hero
                CampaignEntry hero = GameContext.dynamicResources
                        .getCampaign(pickDatas[localSide.index].hero);
                battleStage.setSideEntityWithSkill(
                        side,
                        GameContext.profile.getUserName(),
                        hero,
                        heroEntity);
                // This is the entity initModeSpecific created; no new entity is made here.
                entity = heroEntity;
            } else { // Unit
                // For any index other than 0 on the local side, stage input is detached and null is
                // returned.
                removeInput(battleStage);
            }
        } else if (side == localSide.getOpposite()) {
            if (index == 0) { // Hero
                CampaignEntry hero = GameContext.dynamicResources
                        .getCampaign(pickDatas[localSide.getOpposite().index].hero);
                battleStage.setSideEntityWithSkill(
                        side,
                        battleCmd.opponentName,
                        hero,
                        opponentEntity);

                // Focus the camera
                SpriteState state = opponentEntity.getComponent(SpriteState.class);
                // The camera holds on the opponent's position with a 0.3f argument.
                cameraController.holdAt(state.x, state.y, 0.3f);

                entity = opponentEntity;
            }
        }
        return entity;
    }
}
