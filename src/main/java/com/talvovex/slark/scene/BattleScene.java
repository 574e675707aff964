/*
 * Runs one battle on top of an Artemis world of combat systems, a camera and viewport, a
 * background layer and a PickStage UI, and acts as the host that BattleController calls back into.
 * createResources() must run first, because it builds battleStage and lists the textures that
 * initWorld() reads. create() then registers assets, fills templates and builds the world;
 * initWorld() ends by calling initModeSpecific(), which a subclass uses to supply battleLogic and
 * heroController. Each frame, update() advances the camera, controller and stage, and render()
 * draws background, entities, overlay, optional debug shapes and the stage, in that order. The
 * host callbacks here mostly return null or forward to the stage, so subclasses supply real
 * spawning.
 */
package com.talvovex.slark.scene;

import com.artemis.Entity;
import com.artemis.World;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.EncryptedLong;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.jarvis.utils.TextureRegionUtils;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.combat.ActionStateSystem;
import com.talvovex.slark.combat.AnimationSystem;
import com.talvovex.slark.combat.AnimationSystem2;
import com.talvovex.slark.combat.ApproachSystem;
import com.talvovex.slark.combat.ArriveSystem;
import com.talvovex.slark.combat.AttachPositionSystem;
import com.talvovex.slark.combat.AttackSystem;
import com.talvovex.slark.combat.AttackTriggerSystem;
import com.talvovex.slark.combat.AttributeBuffSystem;
import com.talvovex.slark.combat.BattleFieldSystem;
import com.talvovex.slark.combat.CommandProcessingSystem;
import com.talvovex.slark.combat.DamageDealSystem;
import com.talvovex.slark.combat.DamageResolveSystem;
import com.talvovex.slark.combat.DeadAnimationSystem;
import com.talvovex.slark.combat.DebugRenderSystem;
import com.talvovex.slark.combat.EffectApplySystem;
import com.talvovex.slark.combat.EntityRenderSystem;
import com.talvovex.slark.combat.FadeOutSystem;
import com.talvovex.slark.combat.InputSystem;
import com.talvovex.slark.combat.MotionSystem;
import com.talvovex.slark.combat.MotionSystem2;
import com.talvovex.slark.combat.MovementSystem;
import com.talvovex.slark.combat.ParticleEmitterSystem;
import com.talvovex.slark.combat.PoolManager;
import com.talvovex.slark.combat.SkillEffectSystem;
import com.talvovex.slark.combat.SkillSystem;
import com.talvovex.slark.combat.WalkIdleSystem;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.InputBinder;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ingame.AttackMode;
import com.talvovex.slark.ingame.BackgroundLayer;
import com.talvovex.slark.ingame.BattleController;
import com.talvovex.slark.ingame.BattleState;
import com.talvovex.slark.ingame.CameraController;
import com.talvovex.slark.ingame.EntityFactory;
import com.talvovex.slark.ingame.HeroController;
import com.talvovex.slark.ingame.PickStage;
import com.talvovex.slark.ingame.TurnCommandManager;
import com.talvovex.slark.ingame.model.GameParameters;
import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.UpgradeData;
import com.talvovex.slark.ui.FontManager;

public class BattleScene extends Scene implements BattleController.BattleHost {
    protected OrthographicCamera camera;
    protected BattleController battleController;
    /**
     * Unit templates per side, indexed by Side.index: the first index picks the side and the
     * second lists that side's equipment.
     */
    protected DynamicData.Equipment[][] unitTemplates;
    protected TurnCommandManager battleLogic;
    protected EntityFactory entityFactory;
    protected BattleFieldSystem arenaBounds;
    protected HeroController heroController;
    protected CameraController cameraController;
    protected ResourceBag assets;
    protected GameParameters gameParameters;
    protected DynamicData.BaseIngameDetails battleConfig;
    protected Music bgMusic;
    protected DynamicData.AcademyEntry[] sideCosmetics;
    /**
     * Arena edges in world x, set in initWorld() to minus and plus half of the structure width.
     */
    protected int leftBound;
    protected int rightBound;
    /**
     * Spawn x for each side, indexed by Side.index; equal to leftBound or rightBound.
     */
    protected int[] sideSpawnX;
    /**
     * Spawn x that entity placement uses, indexed by Side.index; initWorld() moves it inward by a
     * surplus from the bounds.
     */
    protected int[] sideSpawnOffsetX;
    /**
     * Per-side x limit, indexed by Side.index, placed 100 units inside each bound.
     */
    protected int[] sideLimitX;
    protected BackgroundLayer backgroundRenderer;
    protected PoolManager entityPoolSystem;
    protected EntityRenderSystem spriteRenderSystem;
    protected DebugRenderSystem debugRenderSystem;
    protected InputSystem inputSystem;
    protected Entity heroEntity;
    protected PickStage battleStage;
    protected UpgradeData[] upgradeDatas;
    protected Viewport viewport;
    protected World world;

    protected final AttackMode attackMode;
    protected final String level;
    protected final PickData pickData;
    protected final Side localSide;
    /**
     * The one result object shared by the controller, the stage, DamageResolveSystem and the
     * end-of-battle code; onBattleEnd() writes its win flag.
     */
    protected BattleState battleResult;

    /**
     * battleResult is built here, before createStage() and initWorld() run, so the stage and every
     * system get the same instance.
     */
    protected BattleScene(AttackMode mode, String level, PickData pickData,
            Side localSide) {
        this.attackMode = mode;
        this.level = level;
        this.pickData = pickData;
        this.localSide = localSide;
        this.battleResult = new BattleState(localSide, pickData);
    }

    /**
     * Returns null in this class; OnlineBotBattleScene overrides it to hand back the local hero or
     * spawn the bot hero.
     */
    @Override
    public Entity spawnEntity(Side side, int unitId) {
        return null;
    }

    /**
     * No side has a pool here, so the controller spawns each side's entities one by one;
     * BattleBossPartyScene overrides it for its party.
     */
    @Override
    public Entity[] getEntityPool(Side side) {
        return null;
    }

    /**
     * Nothing is added to the world here; the named event only goes to the stage as a turn event.
     */
    @Override
    public void spawnNamedEntity(Side side, String entityName, int param) {
        battleStage.onTurnEvent(side, entityName, param);
    }

    /**
     * Advances the background and the hero controller by delta, then asks the pool manager to
     * recycle, so recycling runs after both updates in the same step.
     */
    @Override
    public void advanceTime(float delta) {
        backgroundRenderer.update(delta);
        heroController.update(delta);

        entityPoolSystem.recycle();
    }

    /**
     * Returns null in this class, so no side gets a tower unless a subclass overrides this.
     */
    @Override
    public Entity createTower(Side side) {
        return null;
    }

    @Override
    public void playEffect(Side side, String fxName) {
        battleStage.showEvent(side, fxName);
    }

    /**
     * Returns a new LoadingScene on every call.
     */
    @Override
    public Transition getTransition() {
        return new LoadingScene();
    }

    /**
     * Setup order matters: stage assets first, then templates, because initWorld() passes
     * unitTemplates to the EntityFactory, then the world, then the stage, which needs the hero
     * controller and battlefield that only exist after initWorld().
     */
    @Override
    public void create() {
        registerStageAssets();
        initTemplates();
        initWorld();

        // These setters come after initWorld(), because arenaBounds and heroController are only
        // assigned there.
        battleStage.setHeroController(heroController);
        battleStage.setBattleField(arenaBounds);
        battleStage.create();

        // Music loads only when enabled and the level names a track; the track is set to loop but
        // only starts playing in onShow().
        if (GameContext.config.enableMusic) {
            try {
                final DynamicData.BaseIngameDetails details = battleConfig;
                if (details.music != null) {
                    bgMusic = assets.getResource(details.music);
                    if (bgMusic != null) {
                        bgMusic.setLooping(true);
                    }
                }
            } catch (Exception e) {
                // If loading the track throws, music is switched off in the config and the config
                // is saved, so later battles skip music too.
                GameContext.config.enableMusic = false;
                GameContext.configStorage.save();
            }
        }
    }

    /**
     * A round won by the local side plays the warning sound; a round won by the other side plays
     * the end effect.
     */
    @Override
    public void onRoundWon(Side side) {
        if (side == localSide) {
            battleStage.playWarnSound();
        } else {
            battleStage.playEndEffect();
        }
    }

    @Override
    public void dispose() {
        battleController.stop();
        entityPoolSystem.recycleAll();
        arenaBounds.clearNodes();

        // Fully qualified because the imported name PoolManager refers to the combat pool manager,
        // a different class.
        com.talvovex.slark.common.PoolManager.clearAll();
        Log2.debug("Entities: real created ",
                world.getEntityManager().getTotalRealCreated(), ", reused ",
                world.getEntityManager().getTotalReused());

        // Do common disposing

        battleLogic.dispose();
        battleStage.dispose();

        assets.dispose();
    }

    @Override
    public void onBattleEnd(Side winner) {
        Log2.debug("game end, winner: ", winner);

        battleResult.win = winner == localSide;

        if (battleResult.win) {
            // The score is negated before it is added: a score of -250 adds 250, and a score of 0
            // or any positive score adds 1.
            final EncryptedLong totalDamageDealed = GameContext.profile.totalDamageDealed;

            // Total damage always grows, by at least 1
            totalDamageDealed.add(Math.max(1L, -battleResult.score.get()));

            // The submitted value is the profile's running total, not this battle's damage.
            if (GameContext.platform.playGamesEnabled) {
                GameContext.platform.getSocialService().submitScore(GameContext.platform.linkB,
                        totalDamageDealed.get());
            }
        }
    }

    /**
     * Points the camera through the hero controller, then plays the stage's start effect.
     */
    @Override
    public void prepareBattle() {
        Log2.debug("game start");

        heroController.updateCamera();
        battleStage.playStartEffect();
    }

    //----------------------------------------------------------------------
    // Scene load & unload
    //----------------------------------------------------------------------

    protected void registerStageAssets() {
        // Gives the stage the scene's own resource bag, which createResources() loaded.
        battleStage.addBag(resources);
    }

    /**
     * Subclasses must set battleConfig, assets, upgradeDatas, unitTemplates and
     * sideCosmetics before this runs.
     */
    protected void initWorld() {
        // Integer division truncates toward zero: a width of 800 gives -400 and 400, and a width
        // of 801 also gives -400 and 400.
        leftBound = -battleConfig.structure.width / 2;
        rightBound = battleConfig.structure.width / 2;

        int width = battleConfig.structure.width;
        // width * 0.0f rounds to 0 for any width, so both offset spawn points sit exactly on the
        // bounds.
        int surplus = MathUtils.round(width * 0.0f);
        sideSpawnOffsetX = new int[2];
        sideSpawnOffsetX[Side.Left.index] = leftBound + surplus;
        sideSpawnOffsetX[Side.Right.index] = rightBound - surplus;

        sideSpawnX = new int[2];
        sideSpawnX[Side.Left.index] = leftBound;
        sideSpawnX[Side.Right.index] = rightBound;

        // With a width of 800, the limits become -300 on the left and 300 on the right.
        surplus = 100;
        sideLimitX = new int[2];
        sideLimitX[Side.Left.index] = leftBound + surplus;
        sideLimitX[Side.Right.index] = rightBound - surplus;

        // ExtendViewport keeps the game's virtual size and extends one axis to fit the window; the
        // camera is taken from it so resize() can update both together.
        viewport = new ExtendViewport(GameConfig.SCREEN_WIDTH, GameConfig.SCREEN_HEIGHT);
        viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        camera = (OrthographicCamera) viewport.getCamera();
        // The camera controller is given the arena edges as its horizontal range.
        cameraController = new CameraController(camera, 60f, leftBound, rightBound);

        // Passing this scene as host makes the controller call back into the BattleHost methods
        // above.
        battleController = new BattleController(attackMode, gameParameters, battleResult,
                localSide, this);

        backgroundRenderer = new BackgroundLayer(assets, camera,
                leftBound, rightBound,
                GameContext.dynamicResources.getLevelBackground(battleConfig.background));

        world = new World(true);

        // Needs upgradeDatas and unitTemplates for both sides already filled, indexed by
        // Side.index; the factory is only initialized after world.initialize() below.
        entityFactory = new EntityFactory(battleController, world, assets,
                upgradeDatas[Side.Left.index],
                upgradeDatas[Side.Right.index],
                unitTemplates[Side.Left.index],
                unitTemplates[Side.Right.index],
                sideCosmetics);

        // The pool manager is kept in a field so advanceTime() and dispose() can recycle through
        // it.
        world.setManager(entityPoolSystem = new PoolManager());
        // Built before the systems because several of them take it in their constructors; it is
        // itself registered as a system further down.
        arenaBounds = new BattleFieldSystem(leftBound, rightBound);

        // The render system draws with the scene's batch, so render() must call it between
        // batch.begin() and batch.end().
        spriteRenderSystem = new EntityRenderSystem(battleController, camera, batch);
        spriteRenderSystem.setRegionDrawer(
                new EntityRenderSystem.RegionDrawer(
                        resources.getResourceAs(GameContext.gameAssets.inBattleShadow, TextureRegion.class)));
        // The health bar frame is a nine-patch cut with 2-pixel left, right, top and bottom
        // borders from the scroll pane line texture.
        spriteRenderSystem.setBarDrawer(
                new EntityRenderSystem.BarDrawer(
                        new Drawable[] { new NinePatchDrawable(
                                new NinePatch(resources.getResourceAs(GameContext.gameAssets.commonScrollpaneLine,
                                        TextureRegion.class),
                                        2, 2, 2, 2)) },
                        new TextureRegion[] { resources.getResourceAs(GameContext.gameAssets.smallHealth,
                                TextureRegion.class) }));
        spriteRenderSystem.setDamageTextDrawer(
                new EntityRenderSystem.DamageTextDrawer(
                        FontManager.getFontTiny()));
        // Three looping status animations are built from texture sheets, with frame times of 0.1,
        // 0.3 and 0.2 seconds.
        Animation stunnedAnimation = new Animation(0.1f,
                TextureRegionUtils.split(
                        resources.getResourceAs(GameContext.gameAssets.stunStatus, TextureRegion.class), 1, 2, 2));
        stunnedAnimation.setPlayMode(Animation.PlayMode.LOOP);
        Animation unresponsiveAnimation = new Animation(0.3f,
                TextureRegionUtils.split(
                        resources.getResourceAs(GameContext.gameAssets.silentStatus, TextureRegion.class), 1, 4, 4));
        unresponsiveAnimation.setPlayMode(Animation.PlayMode.LOOP);
        Animation slowAnimation = new Animation(0.2f,
                TextureRegionUtils.split(
                        resources.getResourceAs(GameContext.gameAssets.slowStatus, TextureRegion.class), 1, 2, 2));
        slowAnimation.setPlayMode(Animation.PlayMode.LOOP);
        spriteRenderSystem.setStatusAnimator(
                new EntityRenderSystem.StatusAnimator(stunnedAnimation, unresponsiveAnimation,
                        slowAnimation));

        debugRenderSystem = new DebugRenderSystem(camera);

        //----------------------------------------------------------------------
        // Register systems, processed in this order
        //----------------------------------------------------------------------

        world.setSystem(new MovementSystem());
        world.setSystem(new ArriveSystem());
        world.setSystem(new MotionSystem2());
        world.setSystem(new AnimationSystem());

        world.setSystem(new WalkIdleSystem());

        world.setSystem(new ActionStateSystem());

        world.setSystem(new AttackSystem(battleController, entityFactory, arenaBounds));

        world.setSystem(new DamageDealSystem(battleController, arenaBounds));

        world.setSystem(new EffectApplySystem(battleController, entityFactory));

        world.setSystem(new SkillEffectSystem(battleController, arenaBounds));

        // arenaBounds runs after the attack, damage and effect systems and before MotionSystem and
        // AttackTriggerSystem.
        world.setSystem(arenaBounds);

        world.setSystem(new MotionSystem(battleController));

        world.setSystem(new AttackTriggerSystem(arenaBounds));

        world.setSystem(new SkillSystem(battleController, backgroundRenderer, entityFactory,
                arenaBounds));

        world.setSystem(new AnimationSystem2());

        world.setSystem(new AttachPositionSystem());

        world.setSystem(new DamageResolveSystem(battleResult));

        world.setSystem(new ParticleEmitterSystem());

        world.setSystem(new FadeOutSystem());

        world.setSystem(new AttributeBuffSystem());

        world.setSystem(new ApproachSystem(battleController));

        world.setSystem(new DeadAnimationSystem());

        // Stored so registerInputProcessors() can wrap it in a GestureDetector and so it can
        // receive the hero controller at the end of this method.
        world.setSystem(inputSystem = new InputSystem(camera));

        world.setSystem(new CommandProcessingSystem(backgroundRenderer));

        world.setSystem(spriteRenderSystem);

        // Passive: only processed by hand in debug mode
        world.setSystem(debugRenderSystem, true);

        // All systems and the manager must be registered before this call.
        world.initialize();

        // Runs only after the world is initialized, since the factory was built before any system
        // existed.
        entityFactory.initialize();

        // initModeSpecific() must assign battleLogic and heroController, because the three lines
        // after it use them.
        initModeSpecific();

        // These three lines use battleLogic and heroController, which are only non-null if
        // initModeSpecific() set them.
        battleController.setTimeSource(battleLogic);

        battleLogic.setHeroController(heroController);

        inputSystem.setHeroController(heroController);
    }

    /**
     * Empty hook; a subclass must assign battleLogic and heroController here, or initWorld()
     * dereferences null.
     */
    protected void initModeSpecific() {
    }

    /**
     * Default stage; subclasses return their own PickStage subtype, and some cast battleStage back
     * to that type.
     */
    protected PickStage createStage() {
        return new PickStage(batch, pickData, battleResult);
    }

    protected String getSceneName() {
        return "BATTLE_COMMON_SCENE";
    }

    /**
     * Not called by create() in this class; a subclass calls it after create(), because
     * cameraController and inputSystem exist only once initWorld() has run.
     */
    protected void registerInputProcessors() {
        addInput(cameraController);
        addInput(new GestureDetector(inputSystem));
        addInput(battleStage);
    }

    /**
     * Empty hook, called before initWorld(); a subclass fills unitTemplates with one array per
     * side here.
     */
    protected void initTemplates() {
    }

    //----------------------------------------------------------------------
    // Screen life cycle
    //----------------------------------------------------------------------

    @Override
    public void onShow() {
        // Binds in-game controls, releases the stage, plays the looped track if it loaded, hides
        // the currency panel, cancels ads and logs the screen name.
        InputBinder.bindIngameController(this, heroController);
        battleStage.release();

        if (GameContext.config.enableMusic) {
            if (bgMusic != null) {
                GameContext.soundManager.playMusic(bgMusic);
            }
        }

        GameContext.gameStage.currencyPanel.hide();
        AdManager.cancelAd();
        AnalyticsEvents.logScreen(getSceneName());
    }

    @Override
    public void onHide() {
        // Music is stopped whether or not a track was playing.
        InputBinder.unbindInput(this);
        GameContext.soundManager.stopMusic();
    }


    @Override
    public void render() {
        // Camera and projection are refreshed before drawing, so camera moves from update() show
        // up in this frame.
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.setColor(Color.WHITE);
        batch.begin();

        // The background transform is saved before the world draws and restored after the overlay,
        // so background, entities and overlay share one transform.
        backgroundRenderer.saveTransform(batch);
        backgroundRenderer.render(batch);

        spriteRenderSystem.render();

        backgroundRenderer.renderOverlay(batch);
        backgroundRenderer.restoreTransform(batch);

        batch.end();

        // Debug shapes are drawn outside the sprite batch, only in debug builds with debug logging
        // on and only while right Ctrl is held.
        if (GameConfig.DEBUG && GameConfig.ENABLE_DEBUG_LOG && Gdx.input.isKeyPressed(Keys.CONTROL_RIGHT)) {
            debugRenderSystem.process();
        }

        // The stage draws last, on top of the battlefield.
        battleStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing false leaves the camera where the camera controller put it instead of centering
        // it.
        super.resize(width, height);
        viewport.update(width, height, false);
        UiHelper.resizeStage(battleStage, width, height);
    }

    /**
     * The 0.5-second delayed task calls onBackPressed() only if this scene is still on top of the
     * scene stack.
     */
    @Override
    public void resume() {
        // Pause the screen after a short delay
        new DelayedPauseTask(this, GameContext.taskExecutor, 0.5f).schedule();
    }

    /**
     * The stage is created here, before create(), because its asset group becomes part of the
     * scene's bag.
     */
    @Override
    public ResourceBag createResources() {
        battleStage = createStage();

        ResourceGroup group = new ResourceGroup();

        group.addGroup(battleStage.getGroup());

        // These pointers cover the textures that initWorld() reads from resources for shadows,
        // bars and status animations.
        group.addPointers(GameContext.gameAssets.inBattleShadow, GameContext.gameAssets.unitIcon);
        group.addPointers(GameContext.gameAssets.commonScrollpaneLine, GameContext.gameAssets.smallHealth);
        group.addPointers(GameContext.gameAssets.stunStatus, GameContext.gameAssets.silentStatus,
                GameContext.gameAssets.slowStatus);

        return GameContext.assetResolver.loadGroupInNewBag(group);
    }

    @Override
    public boolean onBackPressed() {
        // Back pauses the stage while it still receives input; DelayedPauseTask calls it for that
        // effect.
        if (hasInput(battleStage)) {
            battleStage.pause();
        }
        // Returns true in every case, so back never falls through, even when the stage no longer
        // takes input.
        return true;
    }

    /**
     * Camera controller, battle controller and stage advance in this order on each update.
     */
    @Override
    public void update(float delta) {
        cameraController.update(delta);
        battleController.update(delta);
        battleStage.act(delta);
    }

}
