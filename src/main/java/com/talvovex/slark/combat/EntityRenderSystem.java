/*
 * Draws battle entities in depth order with libGDX batches. Each frame, render() walks the sorted
 * entity list, skips invisible units of the other side, and gathers each remaining entity's
 * components into parallel lists. It then draws them in layered passes: auras, bodies (particles,
 * sprites and Spine skeletons), health bars, status animations, damage numbers, and finally one
 * hero's indicator. The Artemis callbacks inserted() and removed() keep sortedEntities in step,
 * and processEntities() re-sorts it with the depth comparator only after such a change. Passes
 * that rely on an injected drawer draw nothing while that drawer is null, and skeletons are drawn
 * by switching from the main batch to the shared polygon batch and back.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.EntitySystem;
import com.artemis.annotations.Mapper;
import com.artemis.utils.ImmutableBag;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntIntMap;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.component.AnchorComponent;
import com.talvovex.slark.component.Animation2;
import com.talvovex.slark.component.Bounds;
import com.talvovex.slark.component.DamageTextComponent;
import com.talvovex.slark.component.EffectMapFactory;
import com.talvovex.slark.component.HealthComponent;
import com.talvovex.slark.component.HitBox;
import com.talvovex.slark.component.SpineAnimator;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.TimedState;
import com.talvovex.slark.component.Unit;
import com.talvovex.slark.component.VisualAnimator;
import com.talvovex.slark.ingame.BattleController;
import com.talvovex.slark.ingame.GameConstants;
import com.talvovex.slark.ingame.model.Side;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonMeshRenderer;

import java.util.ArrayList;
import java.util.Comparator;

public class EntityRenderSystem extends EntitySystem {

    ///////////////////////////////////////////////////////////////////////////
    // Private data
    ///////////////////////////////////////////////////////////////////////////

    private static final boolean ENABLED = true;

    /**
     * Initial capacity of sortedEntities and entityIndexMap; both grow beyond it when more
     * entities are tracked.
     */
    private static final int ENTITY_CAPACITY = 256;
    /**
     * Initial capacity of the per-frame parallel lists that render() refills.
     */
    private static final int LIST_CAPACITY = 64;
    /**
     * Packed white, used to reset the batch colour after a sprite or skeleton draw without
     * building a Color.
     */
    private static final float WHITE_BITS = Color.WHITE.toFloatBits();

    @Mapper
    private ComponentMapper<HealthComponent> healthMapper;

    /**
     * Despite its name, this mapper reads HitBox, the box used for the horizontal extent, rotation
     * pivots, aura setup and indicator placement.
     */
    @Mapper
    private ComponentMapper<HitBox> boundsMapper;

    /**
     * Reads Bounds, the aura data that drawAura initialises on first use.
     */
    @Mapper
    private ComponentMapper<Bounds> auraMapper;

    @Mapper
    private ComponentMapper<DamageTextComponent> textMapper;

    /**
     * Reads TimedState, used only for the indicator of the first visible hero.
     */
    @Mapper
    private ComponentMapper<TimedState> indicatorMapper;
    
    @Mapper
    private ComponentMapper<Unit> unitMapper;
    
    /**
     * Reads the SpriteState that every processed entity has, since the aspect requires it.
     */
    @Mapper
    ComponentMapper<SpriteState> transformMapper;

    @Mapper
    private ComponentMapper<VisualAnimator> visualsMapper;

    @Mapper
    private ComponentMapper<AnchorComponent> anchorMapper;

    /**
     * Scratch matrices reused by each skeleton draw: batchMatrix holds the batch's transform so it
     * can be restored, and skeletonMatrix is rebuilt for each skeleton.
     */
    private final Matrix4 skeletonMatrix = new Matrix4();
    private final Matrix4 batchMatrix = new Matrix4();
    /**
     * Scratch colour so that t.color is copied before it is handed to the batch or the tint
     * shader.
     */
    private final Color tempColor = new Color();

    private final SkeletonMeshRenderer skeletonRenderer;
    private final BattleController game;
    private final Comparator<Entity> depthComparator;

    /**
     * Entities in draw order. Between removed() and the next processEntities() it can hold null
     * holes, and newly inserted entities sit unsorted at the end.
     */
    private final Array<Entity> sortedEntities;
    /**
     * Maps entity id to its index in sortedEntities as of the last processEntities(); removed()
     * uses it to find the slot to clear.
     */
    private final IntIntMap entityIndexMap;
    /**
     * Set by inserted() and removed(); checkProcessing() lets processEntities() run only while it
     * is true.
     */
    private boolean needsUpdate;
    /**
     * Stays null if creating the shader throws in the constructor.
     */
    private TintShader tintShader;

    /**
     * Parallel lists rebuilt by render(): index i of each list refers to the same entity, and
     * every list except renderEntities and transforms may hold null for a missing component.
     */
    private final ArrayList<Entity> renderEntities;
    private final ArrayList<Unit> units;
    private final ArrayList<SpriteState> transforms;
    private final ArrayList<Bounds> auras;
    private final ArrayList<VisualAnimator> visuals;
    private final ArrayList<HealthComponent> healths;
    private final ArrayList<AnchorComponent> anchors;
    private final ArrayList<DamageTextComponent> texts;

    ///////////////////////////////////////////////////////////////////////////
    // Inner classes
    ///////////////////////////////////////////////////////////////////////////

    static public class TintShader extends ShaderProgram {
        
        /**
         * A non-empty compile log, warnings included, is written at debug level.
         */
        public TintShader() {
            super(VERTEX_SHADER, FRAGMENT_SHADER);
            if (getLog().length() > 0) {
                Log2.debug("Tint shader compile log:\n", getLog());
            }
        }
        
        /**
         * Sets u_myColor, which the fragment shader multiplies with the vertex colour and texel;
         * drawSkeleton calls it only after installing this shader on the polygon batch.
         */
        public void setColor(Color c) {
            setUniformf(colorUniform, c);
        }
        
        private static final String colorUniform = "u_myColor";
        private static final String VERTEX_SHADER
            = "attribute vec4 a_position;\n"
            + "attribute vec4 a_color;\n"
            + "attribute vec2 a_texCoord0;\n"
            + "uniform mat4 u_projTrans;\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "\n"
            + "void main()\n"
            + "{\n"
            + "   v_color = a_color;\n"
            + "   v_texCoords = a_texCoord0;\n"
            + "   gl_Position =  u_projTrans * a_position;\n"
            + "}\n";
        /**
         * Each fragment is u_myColor × vertex colour × texel, so a tint of (1, 1, 1, 1) leaves the
         * output unchanged.
         */
        private static final String FRAGMENT_SHADER
            = "#ifdef GL_ES\n"
            + "#define LOWP lowp\n"
            + "precision mediump float;\n"
            + "#else\n"
            + "#define LOWP \n"
            + "#endif\n"
            + "varying LOWP vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "uniform sampler2D u_texture;\n"
            + "uniform vec4 u_myColor;\n"
            + "void main()\n"
            + "{\n"
            + "  gl_FragColor = u_myColor * v_color * texture2D(u_texture, v_texCoords);\n"
            + "}";

    }
    
    private RegionDrawer regionDrawer;

    /**
     * Draws one region centred on a point and stretched to the given size; drawAura uses it to
     * draw auras.
     */
    static public class RegionDrawer {
        protected TextureRegion region;

        public RegionDrawer(TextureRegion region) {
            this.region = region;
        }

        /**
         * Origin at the centre, scale 1 and no rotation, so (x, y) is the centre of the drawn
         * rectangle.
         */
        public void draw(Batch batch, float x, float y, float width, float height) {
            batch.draw(region, x - width / 2, y - height / 2, width / 2, height / 2, width, height, 1f, 1f, 0);
        }
    }

    private BarDrawer barDrawer;

    /**
     * Draws bars using a drawable chosen by index; drawHealthBar always passes 0.
     */
    static public class BarDrawer {
        protected Drawable[] drawables;
        protected TextureRegion[] regions;
        protected int[] indices;

        public BarDrawer(Drawable[] drawables, TextureRegion[] regions) {
            this.drawables = drawables;
            this.regions = regions;
        }

        /**
         * After clamping ratio to [0, 1], draws the full-width background at half alpha, then the
         * fill in a side-dependent colour over width × ratio from the left edge; hp 50 of 200
         * fills a quarter of the bar.
         */
        public void drawBar(Batch batch, int index, Side side, float x, float y, float width, float height, float ratio) {
            if (ratio < 0) {
                ratio = 0;
            } else if (ratio > 1) {
                ratio = 1;
            }

            batch.setColor(1f, 1f, 1f, .5f);
            drawables[index].draw(batch, x + -width / 2, y + -height / 2, width, height);
            batch.setColor(side == Side.Left ? new Color(0x019AE3FF) : new Color(0xDB0409FF));
            drawables[index].draw(batch, x + -width / 2, y + -height / 2, width * ratio, height);
            // Reset to white so the fill colour does not tint what the batch draws next.
            batch.setColor(Color.WHITE);
        }
    }

    private DamageTextDrawer damageTextDrawer;

    /**
     * Draws floating damage and heal numbers whose size and colour alpha are animated by each
     * number's ratio.
     */
    static public class DamageTextDrawer {
        private static final float MAX_SCALE = 2.5f;
        protected BitmapFont font;
        protected Color color;
        private GlyphLayout layout;

        public DamageTextDrawer(BitmapFont font) {
            this.font = font;
            this.color = new Color();
            this.layout = new GlyphLayout();
        }

        /**
         * Measures the text so it can be centred horizontally on x.
         */
        private void drawText(Batch batch, BitmapFont font, String text, float x, float y) {
            layout.setText(font, text);
            font.draw(batch, text, x - layout.width / 2, y);
        }

        public void drawDamageNumbers(Batch batch, SpriteState sprite, DamageTextComponent dt, HealthComponent hc) {
            // With no numbers, nothing is drawn and the font and batch resets at the end are
            // skipped as well.
            if (dt.numbers.size <= 0)
                return;

            float ratio = 1;
            float opacity = 1;
            float scale = 1;
            float offsetY = 0;
            float maxHp = hc.maxHp.get();
            // One step of base scale per 1.25% of max hp: with maxHp 1000, unitScale is 12.5, so a
            // 10-point hit gives 0.8 (clamped up to 1) and a 100-point hit gives 8 (clamped down
            // to 2.5).
            float unitScale = maxHp * 0.0125f;

            for (DamageTextComponent.DamageNumber dn : dt.numbers) {
                // Formatted text is built once and cached on the number; critical numbers get the
                // translated prefix.
                if (dn.text == null) {
                    dn.text = StringFormat.grouped(Math.abs(dn.value));
                    if (dn.critical) {
                        dn.text = StringFormat.concatShared(GameContext.translations.critical_space, dn.text);
                    }
                }
                // The first 60% of the ratio grows the scale from 0 to 1 with pow2Out, and the
                // last 40% shrinks it with pow3In; at dn.ratio 0.8, ratio is 0.5 and scale is 1 −
                // 0.125 = 0.875.
                if (dn.ratio < 0.6f) {
                    ratio = dn.ratio / 0.6f;
                    scale = Interpolation.pow2Out.apply(ratio);
                } else {
                    ratio = (dn.ratio - 0.6f) / 0.4f;
                    scale = 1.0f - Interpolation.pow3In.apply(ratio);
                }
                // pow3Out of dn.ratio rises from 0 to 1; it sets the alpha and also drives the
                // upward drift through dt.height * opacity.
                opacity = Interpolation.pow3Out.apply(dn.ratio);
                // Positive values are green, critical hits yellow and other values red.
                if (dn.value > 0) {
                    color.set(0f, 1f, 0f, opacity);
                } else {
                    if (dn.critical) {
                        color.set(1f, 1f, 0f, opacity);
                    } else {
                        color.set(1f, 0f, 0f, opacity);
                    }
                }
                font.setColor(color);
                // Numbers at scale 0 or below are skipped entirely.
                if (scale > 0) {
                    float finalScale;
                    // Critical numbers always use MAX_SCALE; others scale with the damage size
                    // relative to unitScale.
                    float baseScale = dn.critical  ? MAX_SCALE : Math.abs(dn.value) / unitScale;
                    finalScale = baseScale;
                    finalScale = MathUtils.clamp(finalScale, 1.0f, MAX_SCALE);
                    // Lifts the text by 30% of its scaled line height, so larger numbers sit
                    // higher.
                    offsetY = font.getLineHeight() * finalScale * 0.3f;
                    font.getData().setScale(scale * finalScale);
                    drawText(batch, font, dn.text,
                             sprite.x + sprite.applyFlip(dt.offsetX),
                             sprite.y + dt.offsetY + offsetY + dt.height * opacity);
                }
            }
            // Restores scale and colour so later text drawn with this font or batch is not scaled
            // or tinted.
            font.getData().setScale(1.0f);
            font.setColor(Color.WHITE);
            batch.setColor(Color.WHITE);
        }
    }

    /**
     * Selects one of three animations by state code; drawStatus chooses the code.
     */
    static public class StatusAnimator {
        public static final int STATE_STUNNED = 1;
        public static final int STATE_SILENCED = 2;
        public static final int STATE_SLOWED = 3;

        private Animation stunnedAnimation;
        private Animation silencedAnimation;
        private Animation slowedAnimation;

        public StatusAnimator(Animation stunnedAnimation, Animation silencedAnimation, Animation slowedAnimation) {
            this.stunnedAnimation = stunnedAnimation;
            this.silencedAnimation = silencedAnimation;
            this.slowedAnimation = slowedAnimation;
        }

        /**
         * Codes other than the three constants draw nothing; the frame is centred on x with its
         * bottom edge at y.
         */
        public void drawFrame(int animationState, float animationTime, Batch batch, float x, float y) {
            Animation animation = null;
            switch (animationState) {
                case STATE_STUNNED:
                    animation = stunnedAnimation;
                    break;
                case STATE_SILENCED:
                    animation = silencedAnimation;
                    break;
                case STATE_SLOWED:
                    animation = slowedAnimation;
                    break;
            }
            if (animation != null) {
                TextureRegion tex = (TextureRegion) animation.getKeyFrame(animationTime);
                batch.draw(tex, x - tex.getRegionWidth() / 2f, y);
            }
        }
    }

    private StatusAnimator statusAnimator;

    /**
     * Each injected drawer is optional; while one is null, the pass that uses it draws nothing.
     */
    public void setStatusAnimator(StatusAnimator statusAnimator) {
        this.statusAnimator = statusAnimator;
    }

    public void setBarDrawer(BarDrawer barDrawer) {
        this.barDrawer = barDrawer;
    }

    public void setDamageTextDrawer(DamageTextDrawer other) {
        this.damageTextDrawer = other;
    }

    public void setIconDrawer(IconDrawer iconDrawer) {
        this.iconDrawer = iconDrawer;
    }

    public void setRegionDrawer(RegionDrawer other) {
        this.regionDrawer = other;
    }

    private IconDrawer iconDrawer;

    /**
     * Draws an icon centred on x with its bottom edge at y; the half width is computed once from
     * the region.
     */
    static public class IconDrawer {
        protected TextureRegion region;
        protected float halfWidth;

        public IconDrawer(TextureRegion region) {
            this.region = region;
            this.halfWidth = region.getRegionWidth() / 2f;
        }

        public void draw(Batch batch, float x, float y) {
            batch.draw(region, x - halfWidth, y);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    public EntityRenderSystem(BattleController game, OrthographicCamera camera, Batch batch) {
        // Any entity with a SpriteState is tracked; its other components decide which passes draw
        // it.
        super(Aspect.getAspectForAll(SpriteState.class));
        this.game = game;
        this.camera = camera;
        this.batch = batch;
        this.skeletonRenderer = GameContext.skeletonRenderer;
        // Ordered array, so entity indices stay stable until the next sort and can be recorded in
        // entityIndexMap.
        sortedEntities = new Array<>(true, ENTITY_CAPACITY);
        this.depthComparator = new DepthComparator(this);
        entityIndexMap = new IntIntMap(ENTITY_CAPACITY);
        needsUpdate = false;
        // A shader failure is logged and leaves tintShader null instead of failing construction.
        try {
            tintShader = new TintShader();
        } catch (Exception ex) {
            Log2.error("Tint shader error", ex);
        }
        renderEntities = new ArrayList<>(LIST_CAPACITY);
        units = new ArrayList<>(LIST_CAPACITY);
        transforms = new ArrayList<>(LIST_CAPACITY);
        auras = new ArrayList<>(LIST_CAPACITY);
        visuals = new ArrayList<>(LIST_CAPACITY);
        healths = new ArrayList<>(LIST_CAPACITY);
        anchors = new ArrayList<>(LIST_CAPACITY);
        texts = new ArrayList<>(LIST_CAPACITY);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Draw methods
    ///////////////////////////////////////////////////////////////////////////
    
    private final OrthographicCamera camera;
    private final Batch batch;

    /**
     * Draws the effects whose slot has loops < 0 when behind is true, and those with loops >= 0
     * when it is false; render() calls it on both sides of the body, and slots and effects are
     * paired by index.
     */
    private void drawParticles(Entity e, SpriteState t, EffectMapFactory particleEffects, boolean behind) {
        Array<ParticleEffectPool.PooledEffect> effects = particleEffects.effects;
        Array<EffectMapFactory.ParticleSlot>  slots = particleEffects.slots;
        if (effects != null) {
            int len = effects.size;
            for (int i = 0; i < len; i++) {
                EffectMapFactory.ParticleSlot slot = slots.get(i);
                if (behind && slot.loops < 0 || !behind && slot.loops >= 0) {
                    ParticleEffectPool.PooledEffect effect = effects.get(i);
                    effect.draw(batch);
                }
            }
        }
    }

    /**
     * The bar is centred on the anchor offset, mirrored by flip. Sizes are 20×4 by default, 60×6
     * for heroes and 80×7 for towers.
     */
    private void drawHealthBar(Entity e, SpriteState t, AnchorComponent ac) {
        if (barDrawer == null) return;
        HealthComponent hc = healthMapper.get(e);
        Unit unit = unitMapper.get(e);
        // Multiplying by 1f forces float division, so hp 50 of maxHp 200 gives 0.25.
        float ratio = hc.hp.get() * 1f / hc.maxHp.get();
        float x = t.x + t.applyFlip(ac.offsetX);
        float y = t.y + ac.offsetY;
        float width = 20;
        float height = 4;
        if (unit.kind == Unit.UnitKind.Hero) {
            width = 60;
            height = 6;
        } else if (unit.kind == Unit.UnitKind.Tower) {
            width = 80;
            height = 7;
        }
        barDrawer.drawBar(batch, 0, unit.side, x, y, width, height, ratio);
    }
    
    private void drawDamageText(Entity e, SpriteState t, DamageTextComponent dt, HealthComponent hc) {
        if (damageTextDrawer != null)
            damageTextDrawer.drawDamageNumbers(batch, t, dt, hc);
    }
    
    /**
     * Drawn only once indicator.done is set; without a hit box, the icon uses the entity's own x
     * and y.
     */
    private void drawIndicator(Entity e, SpriteState t, TimedState indicator, HitBox bc) {
        if (iconDrawer != null && indicator.done) {
            float rootX = 0;
            float rootY = t.y;
            if (bc != null) {
                rootY += bc.y + bc.halfHeight;
            }
            float x = t.x;
            // The icon starts at rootY + duration and rises by pow2In(ratio) × 100, for example by
            // 25 units at ratio 0.5.
            float y = rootY + indicator.duration + Interpolation.pow2In.apply(indicator.ratio) * 100;
            iconDrawer.draw(batch, x + t.applyFlip(bc != null ? bc.x : rootX), y);
        }
    }

    /**
     * A negative radius means the aura is not set up yet. Setup takes the hit box centre x, stores
     * the entity's current y in rotation as a ground level, and sets radius to three half widths;
     * without a hit box the radius becomes 0, so the aura is never drawn.
     */
    private void drawAura(Entity e, SpriteState t, Bounds bounds) {
        if (bounds.radius < 0) {
            HitBox bc = boundsMapper.getSafe(e);
            if (bc != null) {
                bounds.centerX = bc.x;
                bounds.centerY = 0;
                bounds.rotation = t.y;
                bounds.radius = bc.halfWidth * 3;
            } else {
                bounds.radius = 0;
            }
        }
        if (bounds.radius > 0 && regionDrawer != null) {
            float radius = bounds.radius;
            // Above the ground level, the aura shrinks one unit per unit of height: with radius 30
            // and the entity 15 above, the radius is 15, and at 30 or more above it is not drawn.
            if (t.y > bounds.rotation) {
                radius -= (t.y - bounds.rotation) * 1;
            }
            if (radius > 0) {
                // Drawn at the stored ground level rather than the current y; its height is
                // tolerance times the current radius.
                regionDrawer.draw(batch, t.x + t.applyFlip(bounds.centerX),
                                  bounds.rotation + bounds.centerY,
                                  radius, bounds.tolerance * radius);
            }
        }
    }

    /**
     * Builds one transform from position, origin, flip, scale and rotation, then draws the
     * skeleton at the local origin through the polygon batch.
     */
    private void drawSkeleton(Entity e, SpriteState t, SpineAnimator vc) {

        // While stayed is set, position, flip and rotation come from the stay values instead of
        // the transform.
        float x = vc.stayed ? vc.stayX : t.x;
        float y = vc.stayed ? vc.stayY : t.y;
        int flipX = (vc.stayed ? vc.stayFlipX : t.flipX) ? -1 : 1;
        float rotation = vc.stayed ? vc.stayRotation : t.rotation;
        AnimationState state = vc.animationState;
        Skeleton skeleton = vc.skeleton;
        HitBox bc = boundsMapper.getSafe(e);
        float rootY = 0;
        if (bc != null) {
            // Pivot 40% up the hit box: with bc.y 10 and halfHeight 20, rootY is −10 + 16 = 6.
            rootY = bc.y - bc.halfHeight;
            rootY += bc.halfHeight * 2 * 0.4f;
        }

        // Record the current batch matrix
        batchMatrix.set(batch.getTransformMatrix());
        skeletonMatrix.set(batchMatrix);

        // The origin offset is mirrored when flipped, and the negative x scale mirrors the whole
        // skeleton.
        skeletonMatrix.translate(x + vc.originX * flipX, y + vc.originY, 0);
        skeletonMatrix.scl(vc.scale * t.scaleX * flipX, vc.scale * t.scaleY, 1);

        // Rotations that are a multiple of 360 skip the pivot steps.
        if (rotation % 360 != 0) {
            // Rotate around a point at 40% of the hit box height
            skeletonMatrix.translate(0, rootY, 0);
            skeletonMatrix.rotate(0f, 0f, 1f, rotation);
            skeletonMatrix.translate(0, -rootY, 0);
        }

        PolygonSpriteBatch polygonBatch = GameContext.polygonBatch;
        // Compares references, so any colour object other than the default constant counts as a
        // tint, even one equal in value.
        boolean hasTint = t.color != GameConstants.COLOR_DEFAULT;
        if (hasTint) polygonBatch.setShader(tintShader);

        // Switch to polygon batch
        if (batch != polygonBatch) {
            // Ending the main batch flushes its queued draws, so they stay beneath the skeleton.
            batch.end();

            // The polygon batch uses the same camera projection as the main batch.
            polygonBatch.setProjectionMatrix(batch.getProjectionMatrix());
            polygonBatch.begin();
        }

        // Update skeleton matrix
        polygonBatch.setTransformMatrix(skeletonMatrix);

        // Update uniform if required
        if (hasTint) {
            tintShader.setColor(tempColor.set(t.color));
        }

        // Update and draw skeleton
        skeleton.setX(0);
        skeleton.setY(0);
        state.apply(skeleton);
        skeleton.updateWorldTransform();
        skeletonRenderer.draw(polygonBatch, skeleton);

        // Reset polygon batch
        polygonBatch.setTransformMatrix(batchMatrix);
        // Restores transform, blend, colour and shader so later polygon-batch draws do not inherit
        // the skeleton's settings.
        polygonBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        polygonBatch.setPackedColor(WHITE_BITS);
        if (hasTint) polygonBatch.setShader(null);

        // Switch back to default batch
        if (batch != polygonBatch) {
            // Leaves the main batch begun again, as render() and its caller expect.
            polygonBatch.end();
            batch.begin();
        }
    }

    /**
     * A stopFrame of −1 draws nothing; any other index outside regions throws.
     */
    private void drawSprite(Entity e, SpriteState t, Animation2 va) {
        if (va.stopFrame < 0 || va.stopFrame >= va.regions.length) {
            if (va.stopFrame != -1) {
                throw new RuntimeException("Animation have wrong frame index to render");
            }
            return;
        }

        float w = va.regions[va.stopFrame].getRegionWidth();
        float h = va.regions[va.stopFrame].getRegionHeight();
        int flipX = (t.flipX) ? -1 : 1;
        HitBox bc = boundsMapper.getSafe(e);
        float ox = va.originX;
        float oy = va.originY;
        if (bc != null) {
            // Rotation origin 40% up the hit box, matching the skeleton pivot.
            oy += bc.y - bc.halfHeight;
            oy += bc.halfHeight * 2 * 0.4f;
        }

        batch.setColor(tempColor.set(t.color));
        // The origin is mirrored when flipped: with regionWidth 100 and originX 30, a flipped
        // sprite uses 70.
        float realOriginX = t.flipX ? va.regionWidth - va.originX : va.originX;
        // The negative x scale mirrors the frame, and the rotation is negated with it so flipped
        // sprites rotate the mirrored way.
        batch.draw(va.regions[va.stopFrame],
                t.x - realOriginX + t.applyFlip(va.regionWidth / 2f - realOriginX),
                t.y - va.originY,
                ox, oy,
                w,  h,
                flipX * t.scaleX, t.scaleY,
                flipX * t.rotation);
        batch.setPackedColor(WHITE_BITS);
    }

    private void drawStatus(Entity e, Unit unit, SpriteState t, AnchorComponent ac) {
        if (statusAnimator == null) return;
        int state = 0;
        // Priority is stun first, then silenced, then negative speedChange. State 0 draws
        // nothing.
        if (unit.state == Unit.UnitState.Stun) {
            state = StatusAnimator.STATE_STUNNED;
        } else if (unit.silenced) {
            state = StatusAnimator.STATE_SILENCED;
        } else if (unit.speedChange < 0) {
            state = StatusAnimator.STATE_SLOWED;
        } else {
            state = 0;
        }
        if (state != 0) {
            // Drawn 10 units above the anchor offset, or above the entity's y when there is no
            // anchor. unit.statusTime is used as the animation time.
            float height = 10 + (ac != null ? ac.offsetY : 0);
            statusAnimator.drawFrame(state, unit.statusTime, batch, t.x, t.y + height);
        }
    }

    @Override
    protected boolean checkProcessing() {
        // Re-sorting runs only after an insert or removal; per-frame drawing happens in render().
        return needsUpdate;
    }
    
    @Override
    protected void inserted(Entity e) {
        // Appended unsorted; the next processEntities() puts it in place.
        sortedEntities.add(e);
        needsUpdate = true;
    }

    @Override
    protected void processEntities(ImmutableBag<Entity> entities) {

        // Re-index after sorting and cut the array at the first hole left by removed()
        sortedEntities.sort(depthComparator);
        needsUpdate = false;

        IntIntMap map = entityIndexMap;
        int firstHole = -1;
        // Each non-null entity gets its new index; truncate then drops the first null slot and
        // every entry after it.
        for (int i = 0, s = sortedEntities.size; i < s; i++) {
            Entity e = sortedEntities.get(i);
            if (e != null) {
                map.put(e.getId(), i);
            } else {
                firstHole = firstHole == -1 ? i : firstHole;
            }
        }
        if (firstHole != -1) {
            sortedEntities.truncate(firstHole);
        }
    }

    @Override
    protected void removed(Entity e) {
        // Falls back to an identity search when the id has no mapped index, such as an entity
        // inserted since the last processEntities().
        int oldIndex = entityIndexMap.remove(e.getId(), -1);
        if (oldIndex == -1) {
            oldIndex = sortedEntities.indexOf(e, true);
        }
        // This will leave hole on sortedEntities array.
        sortedEntities.set(oldIndex, null);
        // Forces the next processEntities() to remove the hole.
        needsUpdate = true;
    }

    /**
     * Must be called while the main batch is begun, because drawSkeleton ends and restarts it.
     */
    public void render() {
        // Starts at the full count and drops once per skipped entity, so it ends equal to the
        // length of the parallel lists.
        int visibleLength = sortedEntities.size;
        OrthographicCamera camera = this.camera;
        float camX = camera.position.x;
        // Horizontal view range widened by 100 units on each side.
        float boundLeft = camX - camera.viewportWidth / 2f - 100;
        float boundRight = camX + camera.viewportWidth / 2f + 100;
        float left, right;
        Unit unit;
        TimedState indicator = null;
        HitBox indicatorBox = null;
        Entity indicatorEntity = null;
        SpriteState indicatorTransform = null;

        // Collect components
        renderEntities.clear();
        units.clear();
        transforms.clear();
        auras.clear();
        visuals.clear();
        healths.clear();
        anchors.clear();
        texts.clear();
        for (int i = 0, length = sortedEntities.size; i < length; i++) {

            // Test whether should render
            Entity e = sortedEntities.get(i);
            // Invisible units are skipped only when game is set and the unit's side differs from
            // the player's; the player's own invisible units are still drawn.
            unit = unitMapper.getSafe(e);
            if (unit != null && unit.state == Unit.UnitState.Invisible 
                    && (game != null && game.getPlayerSide() != unit.side)) {
                visibleLength--;
                continue;
            }
            SpriteState t = transformMapper.get(e);
            left = t.x;
            right = t.x;
            HitBox bc = boundsMapper.getSafe(e);
            if (bc != null) {
                // Widens the span to the hit box, with its x offset mirrored by flip.
                left += t.applyFlip(bc.x) - bc.halfWidth;
                right += t.applyFlip(bc.x) + bc.halfWidth;
            }
            if (!((left >= boundLeft && left <= boundRight)
                    || (right >= boundLeft && right <= boundRight)
                    || (left < boundLeft || right > boundRight))) {
                // Outside the visible bounds, skip
                visibleLength--;
                continue;
            }

            Bounds bounds = auraMapper.getSafe(e);
            VisualAnimator vc = visualsMapper.getSafe(e);
            HealthComponent hc = healthMapper.getSafe(e);
            AnchorComponent ac = anchorMapper.getSafe(e);
            DamageTextComponent dt = textMapper.getSafe(e);

            renderEntities.add(e);
            units.add(unit); // Can be null
            transforms.add(t);
            auras.add(bounds); // Can be null
            visuals.add(vc); // Can be null
            healths.add(hc); // Can be null
            anchors.add(ac); // Can be null
            texts.add(dt); // Can be null

            // Only the first hero in depth order supplies the indicator.
            if (unit != null && unit.kind == Unit.UnitKind.Hero && indicator == null) {
                indicator = indicatorMapper.getSafe(e);
                indicatorBox = boundsMapper.getSafe(e);
                indicatorEntity = e;
                indicatorTransform = t;
            }
        }

        // Aura
        for (int i = 0; i < visibleLength; i++) {
            Bounds bounds = auras.get(i);
            if (bounds != null) {
                drawAura(renderEntities.get(i), transforms.get(i), bounds);
            }
        }

        // Body
        for (int i = 0; i < visibleLength; i++) {
            VisualAnimator vc = visuals.get(i);
            if (vc == null) continue;
            Entity e = renderEntities.get(i);
            SpriteState t = transforms.get(i);
            EffectMapFactory vpc = vc.particleAnimator;
            Animation2 va = vc.spriteAnimator;
            SpineAnimator sc = vc.spineAnimator;
            if (vpc != null) drawParticles(e, t, vpc, true);
            if (va != null) drawSprite(e, t, va);
            if (sc != null) drawSkeleton(e, t, sc);
            if (vpc != null) drawParticles(e, t, vpc, false);
        }

        // Health bar
        for (int i = 0; i < visibleLength; i++) {
            AnchorComponent ac = anchors.get(i);
            if (ac == null) continue;
            drawHealthBar(renderEntities.get(i), transforms.get(i), ac);
        }

        // Status
        for (int i = 0; i < visibleLength; i++) {
            // Status animations only for unit kinds flagged persistent; the anchor may be null.
            unit = units.get(i);
            if (unit != null && unit.kind.persistent) {
                drawStatus(renderEntities.get(i), unit, transforms.get(i), anchors.get(i));
            }
        }

        // Damage text
        for (int i = 0; i < visibleLength; i++) {
            // Both components are needed, because the text scale depends on max hp.
            HealthComponent hc = healths.get(i);
            DamageTextComponent dt = texts.get(i);
            if (dt != null && hc != null) {
                drawDamageText(renderEntities.get(i), transforms.get(i), dt, hc);
            }
        }

        // Indicator
        if (indicator != null) {
            drawIndicator(indicatorEntity, indicatorTransform, indicator, indicatorBox);
        }
    }

}
