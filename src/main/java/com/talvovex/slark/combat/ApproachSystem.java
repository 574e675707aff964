/*
 * Drives a 0-to-1 ratio in each entity's TimedState from its distance to a target on the opposite
 * side, which BattleController supplies. Far from the target the ratio climbs to 1 and holds
 * there. Within 300 horizontal units the code first waits out elapsed, then sweeps the ratio down
 * to 0 and back up to 1, then waits 5 more units of world delta before the next sweep. state holds
 * the sweep direction and done marks a sweep in progress.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.TimedState;
import com.talvovex.slark.component.Unit;
import com.talvovex.slark.ingame.BattleController;

public class ApproachSystem extends EntityProcessingSystem {

    @Mapper private ComponentMapper<TimedState> swayMapper;
    @Mapper private ComponentMapper<Unit> unitMapper;
    @Mapper private ComponentMapper<SpriteState> spriteMapper;

    private final BattleController targetFinder;

    public ApproachSystem(BattleController targetFinder) {
        super(Aspect.getAspectForAll(SpriteState.class, Unit.class,
                TimedState.class));
        this.targetFinder = targetFinder;
    }

    @Override
    protected void process(Entity entity) {

        final TimedState sway = swayMapper.get(entity);
        final Unit unit = unitMapper.get(entity);
        final Entity target = targetFinder.findAvailableEntity(unit.side
                .getOpposite());
        // getSafe allows a target without SpriteState; such a target, like a missing or
        // unavailable one, leaves the TimedState untouched this frame.
        final SpriteState sTar = target != null ? spriteMapper.getSafe(target)
                : null;
        if (target == null || !target.isAvailable() || sTar == null) {
            return;
        }

        final float delta = world.getDelta();
        // move takes its sign from state: with delta 0.1 and state -1 it is -0.15, so a full sweep
        // from 1 to 0 takes about seven frames.
        final float move = sway.state * (delta * 1.5f);

        final SpriteState ss = spriteMapper.get(entity);

        if (Math.abs(sTar.x - ss.x) < 300) {
            sway.elapsed -= delta;
            if (sway.elapsed <= 0) {
                // The first expiry starts a sweep from the top, heading down.
                if (!sway.done) {
                    sway.done = true;
                    sway.ratio = 1f;
                    sway.state = -1;
                } else {
                    sway.ratio += move;
                    if (sway.ratio < 0) {
                        sway.ratio = 0;
                        sway.state *= -1;
                    } else {
                        if (sway.ratio > 1f) {
                            sway.ratio = 1f;
                            sway.state *= -1;
                            // Reaching 1 ends the sweep and puts the next one 5 units of delta
                            // away.
                            sway.elapsed += 5;
                            sway.done = false;
                        }
                    }
                }
            }
        } else {
            // Leaving range clears the wait, so the next approach starts sweeping at once; abs()
            // makes the ratio rise even when state is -1.
            sway.elapsed = 0;
            if (sway.done) {
                sway.state = 1;
            }
            sway.ratio += Math.abs(move);
            if (sway.ratio > 1) {
                sway.ratio = 1;
                sway.done = false;
            }
        }

    }

}
