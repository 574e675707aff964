/*
 * Steers entities horizontally toward a flagged target x. While the FlaggedPosition flag is set
 * and the unit's state allows moving, it points Direction2D.x at the target at the speed held in
 * length. Within STOP_DISTANCE it zeroes x and clears the flag. Only velocity is written here;
 * position changes come from whichever system integrates Direction2D.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.talvovex.jarvis.math.MathUtils2;
import com.talvovex.slark.component.Direction2D;
import com.talvovex.slark.component.FlaggedPosition;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.Unit;

public class ArriveSystem extends EntityProcessingSystem {

    /**
     * Horizontal tolerance: with a target at x 200, any position from 190 to 210 counts as
     * arrived.
     */
    private static final float STOP_DISTANCE = 10f;

    @Mapper
    private ComponentMapper<FlaggedPosition> chaseMapper;

    @Mapper
    private ComponentMapper<Unit> unitMapper;
    
    @Mapper
    private ComponentMapper<SpriteState> positionMapper;

    @Mapper
    private ComponentMapper<Direction2D> velocityMapper;

    public ArriveSystem() {
        super(Aspect.getAspectForAll(SpriteState.class, Direction2D.class,
                FlaggedPosition.class, Unit.class));
    }

    @Override
    protected void process(Entity e) {
        FlaggedPosition chase = chaseMapper.get(e);
        if (chase.ended) {
            Unit unit = unitMapper.get(e);

            if (unit.state.canMove) {
                SpriteState pos = positionMapper.get(e);
                Direction2D vel = velocityMapper.get(e);

                if (Math.abs(chase.x - pos.x) <= STOP_DISTANCE) {
                    vel.x = 0;
                    chase.ended = false;
                } else {
	                float speed = vel.length;
	                // The sign of the gap sets only the direction: target 200, position 150 and
	                // length 80 give x = 80, while position 260 gives -80.
	                vel.x = MathUtils2.sign(chase.x - pos.x) * speed;
                }
            }
        }
    }
}
