/*
 * Draws debug outlines over every entity that has SpriteState, in world coordinates through the
 * given camera. Each frame, one ShapeRenderer line batch marks each entity's position with a small
 * circle and outlines its HitBox if present. When the static showPlayBounds switch is on, it also
 * outlines the entity's Animation2 frame.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.EntitySystem;
import com.artemis.annotations.Mapper;
import com.artemis.utils.ImmutableBag;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.talvovex.slark.component.Animation2;
import com.talvovex.slark.component.HitBox;
import com.talvovex.slark.component.SpriteState;

public class DebugRenderSystem extends EntitySystem {
    @Mapper private ComponentMapper<Animation2> frameAnimationMapper;
    @Mapper private ComponentMapper<SpriteState> spatialMapper;
    @Mapper private ComponentMapper<HitBox> colliderMapper;

    private final OrthographicCamera camera;
    private final ShapeRenderer shapeRenderer;
    /**
     * Reused for each entity, so drawing allocates no rectangles.
     */
    private final Rectangle bounds = new Rectangle();

    private static final float LINE_WIDTH = 1.5f;
    /**
     * Shared by all instances and off by default.
     */
    private static boolean showPlayBounds = false;

    @SuppressWarnings("unchecked")
    public DebugRenderSystem(OrthographicCamera camera) {
        super(Aspect.getAspectForAll(SpriteState.class));
        this.camera = camera;
        shapeRenderer = new ShapeRenderer();
    }

    /**
     * Builds a box centered on the hit box offset. For example, halfWidth 8, halfHeight 12,
     * collider.y 4 and spatial.y 50 give a 16 by 24 box whose bottom is at 42. The x offset goes
     * through applyFlip.
     */
    private static void setBoundsFromCollider(SpriteState spatial, HitBox collider, Rectangle rect) {
        rect.set(spatial.x + spatial.applyFlip(collider.x) - collider.halfWidth,
                spatial.y + collider.y - collider.halfHeight,
                collider.halfWidth * 2, collider.halfHeight * 2);
    }

    private static void setBoundsFromAnimation(SpriteState spatial, Animation2 animation, Rectangle rect) {
        // Mirrors the origin for flipped sprites. With regionWidth 64, originX 20 and x 100, the
        // left edge is at 80, or at 56 when flipped.
        float offsetX = spatial.flipX ? (animation.regionWidth - animation.originX) : animation.originX;
        rect.set(spatial.x - offsetX, spatial.y - animation.originY,
                animation.regionWidth, animation.regionHeight);
    }

    private void drawEntity(Entity e) {
        SpriteState spatial = spatialMapper.get(e);
        HitBox collider = colliderMapper.getSafe(e);
        Animation2 frameAnimation = frameAnimationMapper.getSafe(e);

        shapeRenderer.circle(spatial.x, spatial.y, 2);

        if (collider != null) {
            setBoundsFromCollider(spatial, collider, bounds);

            shapeRenderer.rect(bounds.x, bounds.y, bounds.width, bounds.height,
                    Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW);
        }

        if (showPlayBounds) {
            if (frameAnimation != null) {
                setBoundsFromAnimation(spatial, frameAnimation, bounds);

                shapeRenderer.rect(bounds.x, bounds.y, bounds.width, bounds.height,
                        Color.YELLOW, Color.YELLOW, Color.YELLOW, Color.YELLOW);
            }
        }
    }

    @Override
    protected boolean checkProcessing() {
        // Draws every frame.
        return true;
    }

    @Override
    protected void processEntities(ImmutableBag<Entity> entities) {
        // The line width is set before the batch and set back to 1 afterwards.
        Gdx.gl.glLineWidth(LINE_WIDTH);
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        for (int i = 0, s = entities.size(); s > i; i++) {
            Entity e = entities.get(i);
            drawEntity(e);
        }
        shapeRenderer.end();
        Gdx.gl.glLineWidth(1);
    }
}
