/*
 * Loads the assets for one hero, unit or skill entry, builds an Artemis world with the combat
 * systems, spawns that entry as a single entity at the origin and lets keyboard keys edit its
 * hitbox, animation origin, rotation and flip while a text overlay shows the current values.
 * getFraction must run first with isFirstCall true, because it creates the asset bag that
 * initWorld hands to the EntityFactory. After create, update polls held keys and steps the world
 * according to stepMode, and render draws the entities, the debug shapes and the overlay. The
 * InputHandler writes stepMode, animationSpeed and mousePosition, and update and drawDebugInfo
 * read them.
 */
package com.talvovex.slark.battlesetup;

import com.artemis.Entity;
import com.artemis.World;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.component.Animation2;
import com.talvovex.slark.component.HeroSkill;
import com.talvovex.slark.component.HitBox;
import com.talvovex.slark.component.SpineAnimator;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.VisualAnimator;
import com.talvovex.slark.scene.LoadingScene;
import com.talvovex.slark.combat.PoolManager;
import com.talvovex.slark.combat.EntityRenderSystem;
import com.talvovex.slark.combat.AttackSystem;
import com.talvovex.slark.combat.AnimationSystem;
import com.talvovex.slark.combat.WalkIdleSystem;
import com.talvovex.slark.combat.FadeOutSystem;
import com.talvovex.slark.combat.ParticleEmitterSystem;
import com.talvovex.slark.combat.DamageResolveSystem;
import com.talvovex.slark.combat.AttackTriggerSystem;
import com.talvovex.slark.combat.ApproachSystem;
import com.talvovex.slark.combat.SkillSystem;
import com.talvovex.slark.combat.ArriveSystem;
import com.talvovex.slark.combat.MovementSystem;
import com.talvovex.slark.combat.SkillEffectSystem;
import com.talvovex.slark.combat.AttachPositionSystem;
import com.talvovex.slark.combat.MotionSystem2;
import com.talvovex.slark.combat.AnimationSystem2;
import com.talvovex.slark.combat.AttributeBuffSystem;
import com.talvovex.slark.combat.DebugRenderSystem;
import com.talvovex.slark.combat.BattleFieldSystem;
import com.talvovex.slark.combat.ActionStateSystem;
import com.talvovex.slark.combat.EffectApplySystem;
import com.talvovex.slark.combat.DamageDealSystem;
import com.talvovex.slark.combat.DeadAnimationSystem;
import com.talvovex.slark.combat.CommandProcessingSystem;
import com.talvovex.slark.combat.MotionSystem;
import com.talvovex.slark.ui.FontManager;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendEntry;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.ingame.BattleState;
import com.talvovex.slark.ingame.AttackMode;
import com.talvovex.slark.ingame.EntityFactory;
import com.talvovex.slark.ingame.BattleController;
import com.talvovex.slark.ingame.model.GameParameters;
import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.UpgradeData;

/**
 * Scene used to inspect and tune one entity's visual setup by hand; it exits the application when
 * back is pressed.
 */
public class PreviewScreen extends Scene {

    private OrthographicCamera camera;

    private BattleController game;
    private Entity previewEntity;
    private EntityFactory entityBuilder;
    /**
     * Field spans -VIEW_WIDTH/2 to VIEW_WIDTH/2; it is also registered as a world system and
     * passed to several others, and its nodes are cleared in dispose.
     */
    private BattleFieldSystem arena;
    /**
     * Filled by getFraction on its first call and disposed in dispose; null until then.
     */
    protected ResourceBag assets;
    private PoolManager poolManager;
    private EntityRenderSystem renderSystem;
    private DebugRenderSystem debugRenderer;

    private BitmapFont font;
    private Viewport viewport;
    /**
     * Reused for every overlay line and cleared with setLength(0) before each one, so one builder
     * serves all four lines.
     */
    private StringBuilder textBuffer = new StringBuilder();

    private final PreviewType previewType;
    private final String unitId;

    /**
     * Written by the P and O keys in InputHandler, read by update to decide whether the world runs
     * and by drawDebugInfo for the play/pause label.
     */
    private int stepMode;

    /**
     * Mouse position in world coordinates, set by InputHandler.mouseMoved and used for the
     * relative-position overlay line.
     */
    private Vector3 mousePosition;
    private World world;

    /**
     * Only stores the selection; the world and entity are built later in create.
     */
    public PreviewScreen(PreviewType previewType, String unitId) {
        this.previewType = previewType;
        this.unitId = unitId;
        this.stepMode = 0; // 0: paused, -1: running, > 0: steps left to run
        mousePosition = new Vector3();
    }

    /**
     * Polled every update, including while paused, so edits apply to a frozen frame. Most steps
     * are per frame rather than per second: holding W for 60 frames moves the hitbox centre up 30
     * units. Returns early if the preview entity is no longer available.
     */
    private void handleHeldKeys(float delta) {
        if (!previewEntity.isAvailable()) return;

        Input input = Gdx.input;
        SpriteState sprite = previewEntity.getComponent(SpriteState.class);
        HitBox hitBox = previewEntity.getComponent(HitBox.class);
        Animation2 animation = previewEntity.getComponent(Animation2.class);
        SpineAnimator spine = previewEntity.getComponent(SpineAnimator.class);

        if (input.isKeyPressed(Input.Keys.W)) {
            hitBox.y += 0.5f;
        }

        if (input.isKeyPressed(Input.Keys.S)) {
            hitBox.y -= 0.5f;
        }

        if (input.isKeyPressed(Input.Keys.D)) {
            hitBox.x += 0.5f;
        }

        if (input.isKeyPressed(Input.Keys.A)) {
            hitBox.x -= 0.5f;
        }

        if (input.isKeyPressed(Input.Keys.E)) {
            hitBox.halfWidth += 0.5f;
        }

        if (input.isKeyPressed(Input.Keys.Q)) {
            hitBox.halfWidth -= 0.5f;
        }

        if (input.isKeyPressed(Input.Keys.R)) {
            hitBox.halfHeight += 0.5f;
        }

        if (input.isKeyPressed(Input.Keys.F)) {
            hitBox.halfHeight -= 0.5f;
        }

        // Arrow keys move the Animation2 origin and the SpineAnimator origin in opposite
        // directions, so UP lowers Animation2.originY but raises the spine originY; if both
        // components exist, both change.
        if (input.isKeyPressed(Input.Keys.UP)) {
            if (animation != null)
                animation.originY -= 0.5f;
            if (spine != null)
                spine.originY += 0.5f;
        }

        if (input.isKeyPressed(Input.Keys.DOWN)) {
            if (animation != null)
                animation.originY += 0.5f;
            if (spine != null)
                spine.originY -= 0.5f;
        }

        if (input.isKeyPressed(Input.Keys.RIGHT)) {
            if (animation != null)
                animation.originX -= 0.5f;
            if (spine != null)
                spine.originX += 0.5f;
        }

        if (input.isKeyPressed(Input.Keys.LEFT)) {
            if (animation != null)
                animation.originX += 0.5f;
            if (spine != null)
                spine.originX -= 0.5f;
        }

        // Unlike the other keys this scales by delta, giving one full turn per second held: at
        // delta 0.016 each frame adds 5.76 degrees.
        if (input.isKeyPressed(Input.Keys.CONTROL_LEFT)) {
            sprite.rotation += 360 * delta;
        }

        if (input.isKeyPressed(Input.Keys.CONTROL_RIGHT)) {
            sprite.rotation -= 360 * delta;
        }

        // Camera moves by a fixed 10 units per frame while held.
        if (input.isKeyPressed(Input.Keys.J)) {
            camera.position.x += 10;
        }

        if (input.isKeyPressed(Input.Keys.L)) {
            camera.position.x -= 10;
        }

        if (input.isKeyPressed(Input.Keys.K)) {
            camera.position.y += 10;
        }

        if (input.isKeyPressed(Input.Keys.I)) {
            camera.position.y -= 10;
        }
    }

    /**
     * Builds the viewport, controller, world, systems and preview entity; called once from create.
     */
    private void initWorld() {
        viewport = new ExtendViewport(GameConfig.SCREEN_WIDTH, GameConfig.SCREEN_HEIGHT);
        // The viewport is resized to the current window before its camera is taken, so the camera
        // starts with the right projection.
        viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        camera = (OrthographicCamera) viewport.getCamera();

        GameParameters gameParameters = new GameParameters();
        // Seeded from the clock, so any randomness in the controller differs between sessions.
        gameParameters.randomSeed = System.currentTimeMillis();
        game = new BattleController(AttackMode.Normal, gameParameters, null, Side.Left, null);
        world = new World(true);

        entityBuilder = new EntityFactory(game, world, assets, new UpgradeData(), new UpgradeData(), new Equipment[0], new Equipment[0]);
        // This manager is recycled after each world step in update and emptied with recycleAll in
        // dispose.
        world.setManager(poolManager = new PoolManager());
        arena = new BattleFieldSystem(-GameConfig.VIEW_WIDTH / 2.0f, GameConfig.VIEW_WIDTH / 2.0f);
        renderSystem = new EntityRenderSystem(game, camera, batch);
        // The arrow region comes from the inherited resources bag, the one createResources fills
        // with testMidArrow.
        renderSystem.setRegionDrawer(new EntityRenderSystem.RegionDrawer(resources.getResourceAs(GameContext.gameAssets.testMidArrow, TextureRegion.class)));
        debugRenderer = new DebugRenderSystem(camera);

        world.setSystem(new MovementSystem());
        world.setSystem(new ArriveSystem());
        world.setSystem(new MotionSystem2());
        world.setSystem(new AnimationSystem());
        world.setSystem(new WalkIdleSystem());
        world.setSystem(new ActionStateSystem());
        world.setSystem(new AttackSystem(game, entityBuilder, arena));
        world.setSystem(new DamageDealSystem(game, arena));
        world.setSystem(new EffectApplySystem(game, entityBuilder));
        world.setSystem(new SkillEffectSystem(game, arena));
        world.setSystem(arena);
        world.setSystem(new MotionSystem(game));
        world.setSystem(new AttackTriggerSystem(arena));
        world.setSystem(new SkillSystem(game, null, entityBuilder, arena));
        world.setSystem(new AnimationSystem2());
        world.setSystem(new AttachPositionSystem());
        world.setSystem(new DamageResolveSystem(new BattleState(Side.Left, new PickData(null,null,null))));
        world.setSystem(new ParticleEmitterSystem());
        world.setSystem(new FadeOutSystem());
        world.setSystem(new AttributeBuffSystem());
        world.setSystem(new ApproachSystem(game));
        world.setSystem(new DeadAnimationSystem());
        world.setSystem(new CommandProcessingSystem(null));
        // The render system is registered like the others, but render() also calls its render
        // method directly inside the batch pass.
        world.setSystem(renderSystem);

        // Passing true registers the debug renderer as passive, so world.process skips it and
        // render() calls its process method itself.
        world.setSystem(debugRenderer, true);
        world.initialize();
        // The factory is initialized only after world.initialize, once every system and the
        // manager are in place.
        entityBuilder.initialize();

        // previewType picks both the data table unitId is looked up in and the factory method that
        // builds the entity; the same three-way choice appears in getFraction.
        if (previewType == PreviewType.Hero) {
            CampaignEntry campaign = GameContext.dynamicResources.getCampaign(unitId);
            previewEntity = entityBuilder.createPlayerHero(campaign, game.getPlayerSide(), SpriteState.obtainAt(0, 0, 20));
        } else if (previewType == PreviewType.Unit) {
            AttackDefendEntry attackDefend = GameContext.dynamicResources.getAttackDefend(unitId);
            previewEntity = entityBuilder.createUnit(attackDefend, game.getPlayerSide(), SpriteState.obtainAt(0, 0, 26));
        } else if (previewType == PreviewType.Skill) {
            BossLevelEntry bossLevel = GameContext.dynamicResources.findBossLevel(unitId);
            // Skill previews get a fresh empty entity created here and passed to createSkill along
            // with the boss level entry.
            Entity me = world.createEntity();
            previewEntity = entityBuilder.createSkill(bossLevel, game.getPlayerSide(), me, SpriteState.obtainAt(0, 0, 20), null, true, null, 0);
        }
        previewEntity.setAllowPooling(false);
        previewEntity.addToWorld();
    }

    /**
     * Text is anchored 10 units from the left and 25 from the bottom of the view, offset by the
     * camera position so it follows panning; lines are stacked 30 units apart at dy, dy + 30, dy +
     * 60 and dy + 90. It uses its own batch pass after render has ended the entity batch.
     */
    private void drawDebugInfo() {
        float dx = -GameConfig.VIEW_WIDTH / 2.0f + 10 + camera.position.x;
        float dy = -GameConfig.VIEW_HEIGHT / 2.0f + 25 + camera.position.y;

        font.setColor(Color.BLACK);
        batch.begin();

        textBuffer.setLength(0);
        HitBox hitBox = previewEntity.getComponent(HitBox.class);
        if (hitBox != null) {
            textBuffer.append("Hitbox: ");
            textBuffer.append("center_x: ");
            textBuffer.append(StringFormat.roundTo(hitBox.x, 1));
            textBuffer.append(", ");
            textBuffer.append("center_y: ");
            textBuffer.append(StringFormat.roundTo(hitBox.y, 1));
            textBuffer.append(", ");
            textBuffer.append("width: ");
            // Shown as full size: halfWidth 12.5 prints as width 25.0.
            textBuffer.append(StringFormat.roundTo(2 * hitBox.halfWidth, 1));
            textBuffer.append(", ");
            textBuffer.append("height: ");
            textBuffer.append(StringFormat.roundTo(2 * hitBox.halfHeight, 1));
            font.draw(batch, textBuffer, dx, dy);
        }
        textBuffer.setLength(0);
        Animation2 animation = previewEntity.getComponent(Animation2.class);
        SpineAnimator spine = previewEntity.getComponent(SpineAnimator.class);
        if (animation != null) {
            textBuffer.append("Animation: ");
            textBuffer.append("center_x: ");
            // Origin is shown as a fraction of the region size: originX 32 on a region 64 wide
            // prints as 0.5.
            textBuffer.append(StringFormat.roundTo(animation.originX / animation.regionWidth, 2));
            textBuffer.append(", ");
            textBuffer.append("center_y: ");
            textBuffer.append(StringFormat.roundTo(animation.originY / animation.regionHeight, 2));
            font.draw(batch, textBuffer, dx, dy + 30);
        } else if (spine != null) {
            textBuffer.append("Spine Animation: ");
            textBuffer.append("dx: ");
            textBuffer.append(spine.originX);
            textBuffer.append(", ");
            textBuffer.append("dy: ");
            textBuffer.append(spine.originY);
            font.draw(batch, textBuffer, dx, dy + 30);
        }
        textBuffer.setLength(0);
        textBuffer.append("World: ");
        // Any nonzero stepMode reads as play, including a pending single step of 1.
        textBuffer.append(stepMode > 0 || stepMode < 0 ? "play" : "pause");

        font.draw(batch, textBuffer, dx, dy + 60);

        if (previewEntity != null) {
            SpriteState sprite = previewEntity.getComponent(SpriteState.class);
            textBuffer.setLength(0);
            // The int casts truncate toward zero, so a difference of -3.7 prints as -3.
            textBuffer.append("Relative position: x = ").append((int) (mousePosition.x - sprite.x)).append(
                ", y = ").append((int) (mousePosition.y - sprite.y));

            font.draw(batch, textBuffer, dx, dy + 90);
        }

        batch.end();
        // Color is restored to white after the overlay, which was drawn in black.
        font.setColor(Color.WHITE);
    }

    @Override
    public Transition getTransition() {
        // Returns a new LoadingScene for each call.
        return new LoadingScene();
    }

    /**
     * The font is fetched before initWorld; the input handler is added last, once previewEntity
     * exists for its key handlers.
     */
    @Override
    public void create() {
        font = FontManager.getFontTiny();
        initWorld();
        addInput(new InputHandler());
    }

    @Override
    public void dispose() {
        game.stop();
        poolManager.recycleAll();
        arena.clearNodes();
        com.talvovex.slark.common.PoolManager.logPoolStats();
        Log2.debug("Entities: real created ", world.getEntityManager().getTotalRealCreated(),
            ", reused ", world.getEntityManager().getTotalReused());
        assets.dispose();
    }

    @Override
    public float getFraction(boolean isFirstCall) {
        if (isFirstCall) {
            ResourceGroup resourceGroup = new ResourceGroup();
            if (previewType == PreviewType.Hero) {
                CampaignEntry campaign = GameContext.dynamicResources.getCampaign(unitId);
                ResourceCollector.addCardAssets(resourceGroup, campaign);
            } else if (previewType == PreviewType.Unit) {
                AttackDefendEntry attackDefend = GameContext.dynamicResources.getAttackDefend(unitId);
                ResourceCollector.addUnitCardAssets(resourceGroup, attackDefend);
            } else if (previewType == PreviewType.Skill) {
                BossLevelEntry bossLevel = GameContext.dynamicResources.findBossLevel(unitId);
                ResourceCollector.addSkinAssets(resourceGroup, bossLevel);
            }
            // Assigned only on the first call; later calls rely on it already existing.
            assets = GameContext.assetLoader.loadGroupInNewBag(resourceGroup);
        }
        assets.update();
        return assets.getLoadProgress();
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0.8f, 0.8f, 0.8f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        // The batch uses the camera's combined matrix after camera.update, so panning done in
        // handleHeldKeys shows in the same frame.
        batch.setProjectionMatrix(camera.combined);
        batch.setColor(Color.WHITE);
        batch.begin();

        // Draw entities
        renderSystem.render();

        batch.end();
        debugRenderer.process();
        drawDebugInfo();
    }

    @Override
    public ResourceBag createResources() {
        ResourceGroup group = new ResourceGroup();
        group.add(GameContext.gameAssets.testMidArrow);
        return GameContext.assetResolver.loadGroupInNewBag(group);
    }

    @Override
    public boolean onBackPressed() {
        Gdx.app.exit();
        return true;
    }

    @Override
    public void update(float delta) {
        handleHeldKeys(delta);

        if (stepMode < 0 || stepMode > 0) {
            world.setDelta(delta);
            world.process();
            // Recycling follows each world step; it is skipped while paused because the world did
            // not run.
            poolManager.recycle();
            if (stepMode > 0)
                stepMode--;
        }
    }

    /**
     * Handles key releases and mouse movement; keyUp returns true only for SPACE and for number
     * keys on a hero preview, and false otherwise so other input processors still see the event.
     */
    private class InputHandler extends InputAdapter {

        /**
         * Speed passed to the VisualAnimator by the numpad keys; PLUS and MINUS change it by 0.1,
         * and MINUS sets it back to 0.1 when it reaches zero or below.
         */
        private float animationSpeed = 0.5f;

        @Override
        public boolean keyUp(int keyCode) {
            switch (keyCode) {
                case Input.Keys.SPACE: {
                    SpriteState sprite = previewEntity.getComponent(SpriteState.class);
                    if (sprite != null) {
                        sprite.flipX = sprite.flipX ? false : true;
                    }
                    return true;
                }
                case Input.Keys.Z: {
                    SpriteState sprite = previewEntity.getComponent(SpriteState.class);
                    if (sprite != null) {
                        sprite.rotation = 0;
                    }
                    break;
                }
                case Input.Keys.NUM_1:
                case Input.Keys.NUM_2:
                case Input.Keys.NUM_3:
                case Input.Keys.NUM_4: {
                    if (previewType == PreviewType.Hero) {
                        HeroSkill ability = previewEntity.getComponent(HeroSkill.class);
                        if (ability != null) {
                            // The number keys map to skill indexes 0 to 3, for example NUM_3 minus
                            // NUM_1 gives 2.
                            ability.selectSkill(keyCode - Input.Keys.NUM_1);
                        }
                        return true;
                    }
                    break;
                }
                case Input.Keys.X: {
                    SpriteState sprite = previewEntity.getComponent(SpriteState.class);
                    if (sprite != null) {
                        sprite.x = 0;
                        sprite.y = 0;
                    }
                    break;
                }
                case Input.Keys.NUMPAD_1:
                case Input.Keys.NUMPAD_2:
                case Input.Keys.NUMPAD_3:
                case Input.Keys.NUMPAD_4: {
                    // Skill previews ignore these keys; idle and walk loop, while attack and die
                    // play once at the current animationSpeed.
                    if (previewType == PreviewType.Hero || previewType == PreviewType.Unit) {
                        VisualAnimator va = previewEntity.getComponent(VisualAnimator.class);
                        if (va != null) {
                            switch (keyCode) {
                                case Input.Keys.NUMPAD_1:
                                    va.play("idle", animationSpeed, VisualAnimator.VisualPlayMode.Loop);
                                    break;
                                case Input.Keys.NUMPAD_2:
                                    va.play("walk", animationSpeed, VisualAnimator.VisualPlayMode.Loop);
                                    break;
                                case Input.Keys.NUMPAD_3:
                                    va.playOnce("attack", animationSpeed);
                                    break;
                                case Input.Keys.NUMPAD_4:
                                    va.playOnce("die", animationSpeed);
                                    break;
                            }
                        }
                    }
                    break;
                }
                case Input.Keys.PLUS: {
                    animationSpeed += 0.1f;
                    break;
                }
                case Input.Keys.MINUS: {
                    animationSpeed -= 0.1f;
                    if (animationSpeed <= 0)
                        animationSpeed = 0.1f;
                    break;
                }
                // P toggles between paused and running; from a pending single step (stepMode 1) it
                // pauses instead of running.
                case Input.Keys.P: {
                    if (stepMode == 0)
                        PreviewScreen.this.stepMode = -1;
                    else
                        PreviewScreen.this.stepMode = 0;
                    break;
                }
                case Input.Keys.O: {
                    // Requests exactly one world step; see update.
                    PreviewScreen.this.stepMode = 1;
                    break;
                }
            }
            return false;
        }

        @Override
        public boolean mouseMoved(int screenX, int screenY) {
            camera.unproject(mousePosition.set(screenX, screenY, 0));
            return false;
        }
    }

    /**
     * Selects which data table unitId is read from and how the preview entity and its assets are
     * built.
     */
    public static enum PreviewType {
        Hero,
        Unit,
        Skill
    }
}
