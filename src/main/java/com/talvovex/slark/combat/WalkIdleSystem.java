/*
 * Switches an entity's VisualAnimator between looping walk and idle animations based on its
 * horizontal speed. Units that are Attacking or Stun are skipped; entities without a Unit are
 * always handled.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.talvovex.slark.component.Direction2D;
import com.talvovex.slark.component.Unit;
import com.talvovex.slark.component.Unit.UnitState;
import com.talvovex.slark.component.VisualAnimator;
import com.talvovex.slark.component.VisualAnimator.VisualPlayMode;

public class WalkIdleSystem extends EntityProcessingSystem {

    @Mapper
    private ComponentMapper<VisualAnimator> animationMapper;

    @Mapper
    private ComponentMapper<Unit> unitMapper;

    @Mapper
    private ComponentMapper<Direction2D> velocityMapper;

    public WalkIdleSystem() {
        super(Aspect.getAspectForAll(VisualAnimator.class, Direction2D.class));
    }

    @Override
    protected void process(Entity entity) {
        Unit unit = unitMapper.getSafe(entity);
        if (unit == null
                || !(unit.state == UnitState.Attacking || unit.state == UnitState.Stun)) {
            VisualAnimator animator = animationMapper.get(entity);
            Direction2D vel = velocityMapper.get(entity);
            float xSpeed = Math.abs(vel.x);
            boolean idle = animator.isFinished();
            String last = animator.currentAnimation;
            if (xSpeed > 0) {
                // Walk is played when it was the last animation or the animator has one.
                if ("walk".equals(last) || animator.hasAnimation("walk")) {
                    // Walk duration is 100 / xSpeed, giving 2 at speed 50 and 1 at speed 100, so
                    // faster units cycle the walk faster.
                    animator.play("walk", 100f / xSpeed, VisualPlayMode.Loop);
                }
            } else if (xSpeed == 0 && (idle || "walk".equals(last))) {
                if (animator.hasAnimation("idle")) {
                    animator.play("idle", 1f, VisualPlayMode.Loop);
                }
            }
        }
    }

}
