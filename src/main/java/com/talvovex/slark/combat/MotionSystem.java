/*
 * Moves projectile entities that have an AmmoController, a Point2D, a SpriteState and a
 * Direction2D. When such an entity joins the world, inserted picks one trajectory kind from the
 * controller and sets the starting velocity. For the arrow kind it solves a ballistic velocity
 * toward the Point2D. For the stick and rotate-around kinds it attaches the owner reference and
 * follow components instead. Each tick, processEntities turns the sprite to face its velocity,
 * deletes entities that fall below their origin or finish a yoyo return, and applies spin.
 * Acceleration lives in one AccelerationComponent per entity that both the trajectory and the
 * optional accelerate setting add into.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.EntitySystem;
import com.artemis.annotations.Mapper;
import com.artemis.utils.ImmutableBag;
import com.talvovex.jarvis.math.MathUtils2;
import com.talvovex.slark.component.AccelerationComponent;
import com.talvovex.slark.component.AmmoController;
import com.talvovex.slark.component.Animation2;
import com.talvovex.slark.component.Direction2D;
import com.talvovex.slark.component.EntityRef;
import com.talvovex.slark.component.EntityRef2;
import com.talvovex.slark.component.Point2D;
import com.talvovex.slark.component.SectorShape;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.Velocity2D;
import com.talvovex.slark.ingame.BattleController;

public class MotionSystem extends EntitySystem {

	/**
	 * Equals 180 divided by pi, so multiplying radians by it gives degrees for
	 * SpriteState.rotation.
	 */
	private static final double RAD_TO_DEG = 57.29577951308232;
	/**
	 * Lower bound, in seconds, on the arrow's flight time, so the velocity solve never divides by
	 * zero.
	 */
	private static final float  MIN_TIME   = 0.1f;

    @Mapper private ComponentMapper<AmmoController>     trajectoryMapper;
    @Mapper private ComponentMapper<Point2D>            positionMapper;
    /**
     * Holds the per-entity acceleration that getOrAddOffset creates or adds into.
     */
    @Mapper private ComponentMapper<AccelerationComponent>             offsetMapper;
    @Mapper private ComponentMapper<Animation2>       spriteMapper;
    @Mapper private ComponentMapper<EntityRef2>              ownerMapper;
    @Mapper private ComponentMapper<SpriteState>              spriteStateMapper;
    @Mapper private ComponentMapper<Direction2D>             velocityMapper;

    private final BattleController game;

    public MotionSystem(BattleController game) {
        super(Aspect.getAspectForAll(
                AmmoController.class, Point2D.class, SpriteState.class, 
                Direction2D.class));
        this.game = game;
    }

    /**
     * Returns the entity's AccelerationComponent after adding (ox, oy) to it, so several sources
     * stack: gravity (0, -400) plus accelerate (50, 0) gives (50, -400). A new component needs
     * changedInWorld so systems that filter on it pick the entity up.
     */
    private AccelerationComponent getOrAddOffset(Entity entity, float ox, float oy) {
        AccelerationComponent off = offsetMapper.getSafe(entity);
        if (off == null) {
            off = AccelerationComponent.obtain(ox, oy);
            entity.addComponent(off);
            entity.changedInWorld();
        }
        else {
            off.x += ox;
            off.y += oy;
        }
        return off;
    }

    /**
     * Returns base plus a random amount in [0, offset), or base plus or minus that amount when
     * plusMinus is set, clamped at zero. A zero or negative offset returns base unchanged.
     * Example: base 1, offset 0.2, plusMinus false gives a factor in [1, 1.2).
     */
    private float randomOffset(float base, float offset, boolean plusMinus) {
        if (offset > 0) {
            offset = game.random.nextFloat() * offset;
        }
        else offset = 0;

        float result = plusMinus ? base + offset * (game.random.nextBoolean() ? 1 : -1) : base + offset;
        if (result < 0) result = 0;
        return result;
    }

    @Override
    protected boolean checkProcessing() {
        return true;
    }

    @Override
    protected void inserted(Entity e) {
        // Initializes velocity according to the trajectory
        AmmoController t = trajectoryMapper.get(e);
        Point2D p = positionMapper.get(e);
        SpriteState c = spriteStateMapper.get(e);
        Direction2D v = velocityMapper.get(e);

        // Sign of horizontal travel: +1 when the sprite starts left of the Point2D, otherwise -1,
        // including when both x values are equal.
        int direction = (c.x < p.x) ? 1 : -1;

        if (t.forward != null) {
            v.x = v.length * direction;
            v.y = 0;
        }
        else if (t.arrow != null) {
            AmmoController.ArrowController a = t.arrow;
            // Adds gravity as a downward acceleration scaled by gravityFactor. off.y can hold more
            // than this when the entity already had an AccelerationComponent.
            AccelerationComponent off = getOrAddOffset(e, 0, -400 * a.gravityFactor);
            v.x = v.length * direction;
            // Flight time to cover the horizontal gap at constant speed. It is zero when both x
            // values match.
            float lesserTime = (p.x - c.x) / v.x;
            if (lesserTime < MIN_TIME) {
                lesserTime = MIN_TIME; // Avoid infinity
            }
            // Solves dy = vy*t + 0.5*a*t^2 for vy. Example: dx 200, length 400 gives t = 0.5, and
            // with dy 0 and a = -400, vy = (0 + 50) / 0.5 = 100.
            v.y = (p.y - c.y - 0.5f * off.y * lesserTime * lesserTime) / lesserTime;
            // Scales the vertical speed by a random factor in [1, 1 + recoil), so shots spread
            // without ever losing speed.
            v.y *= randomOffset(1, a.recoil, false);
        }
        else if (t.catapult != null) {
            // Nothing to initialize for a catapult trajectory
        }
        else if (t.yoyo != null) {
            AmmoController.YoyoController a = t.yoyo;
            // Resets the yoyo state because processEntities compares against startX and outward.
            a.outward = true;
            a.startX = c.x;
            v.x = v.length * direction;
            // A negative distance sends the yoyo away from the Point2D instead of toward it.
            v.x *= MathUtils2.sign(a.distance);
            v.y = 0;
        }
        else if (t.stick != null) {
            AmmoController.StickController a = t.stick;
            EntityRef2 ho = ownerMapper.get(e);
            // Binds the entity to its owner and stores the offset relative to it. changedInWorld
            // lets other systems see the new components.
            e.addComponent(EntityRef.create(ho.entity));
            e.addComponent(Velocity2D.of(a.relativeX, a.relativeY));
            e.changedInWorld();
        }
        else if (t.rotateAround != null) {
            AmmoController.RotateAroundController a = t.rotateAround;
            EntityRef2 ho = ownerMapper.get(e);
            e.addComponent(EntityRef.create(ho.entity));
            e.addComponent(SectorShape.create(a.axis, a.radius, a.relativeX, a.relativeY));
            e.changedInWorld();
        }

        if (t.accelerate != null) {
            // The x part is mirrored by direction, so a configured forward push points the same
            // way as travel.
            getOrAddOffset(e, t.accelerate.x * direction, t.accelerate.y);
        }
    }

    @Override
    protected void processEntities(ImmutableBag<Entity> entities) {
        final float delta = world.getDelta();
        for (int i = 0; i < entities.size(); i++) {
            Entity e = entities.get(i);
            AmmoController t = trajectoryMapper.get(e);
            SpriteState c = spriteStateMapper.get(e);
            Direction2D v = velocityMapper.get(e);

            if (t.rotation) {
                // Points the sprite along its velocity. The x part goes through applyFlip so the
                // angle matches the sprite's flip.
                c.rotation = (float)(Math.atan2(v.y, c.applyFlip(v.x)) * RAD_TO_DEG);
            }

            if (t.removeAtGround) {
                // If touches the ground
                if (c.y < t.originY) {
                    e.deleteFromWorld();
                }
            }

            if (t.yoyo != null) {
                AmmoController.YoyoController a = t.yoyo;
                // Turns back once the horizontal distance from startX reaches the absolute yoyo
                // distance, by reversing v.x.
                if (a.outward && Math.abs(c.x - a.startX) >= Math.abs(a.distance)) {
                    a.outward = false;
                    // Change the direction
                    v.x *= -1;
                }

                // On the return leg, deletes the entity once it has crossed back past startX.
                // Example: startX 100, going left after the flip, so sign(-v.x) = 1 and x 99 gives
                // -1 <= 0.
                if (!a.outward && ((c.x - a.startX) * MathUtils2.sign(-v.x)) <= 0) {
                    e.deleteFromWorld();
                }
            }

            if (t.spin != null) {
                // Spin is in units per second, so scaling by delta keeps it independent of frame
                // rate.
                c.rotation += t.spin.rotateSpeed * delta;
            }
        }
    }

}
