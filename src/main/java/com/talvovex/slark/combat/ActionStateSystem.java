/*
 * Runs each frame for every entity that has both a SpriteState and a Unit, advancing the unit's
 * state, silence and status timers and enforcing movement limits for the current state. On the
 * frame a unit enters a state that cannot move, it stops the animation, clears any queued actions
 * and cancels the ActionList. An Attacking unit has its horizontal velocity zeroed. Otherwise, a
 * state that cannot attack zeroes both velocity axes, and a state that can attack snaps the
 * sprite's y back to its depth with no rotation. previousState is written last in process, so the
 * next frame can see whether the state changed.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.talvovex.slark.component.ChaseComponent;
import com.talvovex.slark.component.ActionList;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.Direction2D;
import com.talvovex.slark.component.Unit;
import com.talvovex.slark.component.Unit.UnitState;
import com.talvovex.slark.component.VisualAnimator;
import com.talvovex.slark.component.ActionQueue;

/**
 * Counts down unit state timers and stops movement when a unit's state changes.
 */
public class ActionStateSystem extends EntityProcessingSystem {
    @Mapper private ComponentMapper<VisualAnimator> animationMapper;
    @Mapper private ComponentMapper<ActionQueue> actionQueueMapper;
    @Mapper private ComponentMapper<ChaseComponent> chaseMapper;
    @Mapper private ComponentMapper<ActionList> knockbackMapper;
    @Mapper private ComponentMapper<Unit> stateMapper;
    @Mapper private ComponentMapper<SpriteState> positionMapper;
    @Mapper private ComponentMapper<Direction2D> velocityMapper;

    @SuppressWarnings("unchecked") public ActionStateSystem() {
        super(Aspect.getAspectForAll(SpriteState.class, Unit.class));
    }

    /**
     * Only targetable kinds have their timers and movement handled; every entity still gets
     * previousState synced at the end.
     */
    @Override protected void process(Entity e) {
        Unit state = stateMapper.get(e);
        // Non-targetable kinds skip every timer and movement rule, but they still reach the
        // previousState update at the end of process.
        if (!state.kind.targetable) {
            // skip normal process
        } else {
            float delta = world.getDelta();
            SpriteState s = positionMapper.get(e);
            VisualAnimator animation = animationMapper.getSafe(e);

            if (state.state != UnitState.Normal) {
                // Only a positive stateTime counts down, so a non-Normal state with stateTime 0 or
                // less stays until something else changes it. Example: stateTime 0.05 and delta
                // 0.1 give -0.05, which is clamped to 0 and returns the unit to Normal.
                if (state.stateTime > 0) {
                    state.stateTime -= delta;
                    if (state.stateTime <= 0) {
                        state.stateTime = 0;
                        state.state = UnitState.Normal;
                    }
                }
            }

            // Silence ends the same way: timer 0.3 with delta 0.5 goes to -0.2, is clamped to 0
            // and silenced becomes false.
            if (state.silenced) {
                state.timer -= delta;
                if (state.timer <= 0) {
                    state.timer = 0;
                    state.silenced = false;
                }
            }

            // statusTime wraps into (0, 10]. Example: 9.95 + 0.1 = 10.05 becomes 0.05.
            state.statusTime += delta;
            if (state.statusTime > 10) {
                state.statusTime -= 10;
            }

            // Attacking zeroes only x, so any vertical velocity is left as it is.
            if (state.state == UnitState.Attacking) {
                Direction2D velocity = velocityMapper.getSafe(e);
                if (velocity != null) {
                    velocity.x = 0;
                }
            } else {
                // previousState still holds the previous frame's state here. So this runs only on the
                // frame the unit enters a state that cannot move.
                if (!state.state.canMove && state.previousState != state.state) {
                    if (animation != null) {
                        animation.stop();
                    }
                    ActionQueue actionQueue = actionQueueMapper.getSafe(e);
                    if (actionQueue != null) {
                        if (actionQueue.hasActions()) {
                            actionQueue.clear();
                        }
                    }
                    ActionList knockback =
                        knockbackMapper.getSafe(e);
                    if (knockback != null) {
                        knockback.cancelAll();
                    }
                }

                // States that cannot attack are also held in place on both axes, every frame and
                // not only on the frame the state is entered.
                if (!state.state.canAttack) {
                    Direction2D velocity = velocityMapper.getSafe(e);
                    if (velocity != null) {
                        velocity.x = 0;
                        velocity.y = 0;
                    }
                } else {
                    // In a state that can attack, the sprite's y is set back to its depth and its
                    // rotation cleared each frame.
                    s.y = s.depth;
                    s.rotation = 0;
                }
            }
        }
        // This must stay after the check that compares previousState with state; writing it
        // earlier would make the two always equal, and the entry actions would never run.
        state.previousState = state.state;
    }
}
