/*
 * Integrates motion for every entity with a SpriteState and Direction2D. An optional
 * AccelerationComponent first changes velocity by a·dt, then the updated velocity moves the
 * position by v·dt, and the sprite's facing follows the horizontal direction.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.component.AccelerationComponent;
import com.talvovex.slark.component.Animation2;
import com.talvovex.slark.component.Direction2D;
import com.talvovex.slark.component.SpriteState;

public class MovementSystem extends EntityProcessingSystem {
	
	@Mapper
	private ComponentMapper<Animation2> motionMapper;
	 
	@Mapper
	private ComponentMapper<SpriteState> positionMapper;
	 
	@Mapper
	private ComponentMapper<Direction2D> velocityMapper; 
	    
	@Mapper
    private ComponentMapper<AccelerationComponent> accelerationMapper; 
    
	public MovementSystem() {
		super(Aspect.getAspectForAll(SpriteState.class, Direction2D.class));
	}

	@Override
	protected void process(Entity e) {
		float dt = world.getDelta();
		
		SpriteState position = positionMapper.get(e);
		Direction2D velocity = velocityMapper.get(e);
		
		{
			// getSafe is used because acceleration is not part of the aspect; entities without it
			// keep their velocity.
			AccelerationComponent acc = accelerationMapper.getSafe(e);
			if (acc != null) {
			    // Apply acceleration
			    velocity.x += acc.x * dt;
			    velocity.y += acc.y * dt;
			}
		}
	
		if (velocity == null) {
			Log2.debug("null vel, enity ", e.getId());
		}
		
		// At x speed 100 and dt 0.016 the entity moves 1.6 units.
		position.x += velocity.x * dt;
		position.y += velocity.y * dt;
		
		// Zero horizontal speed leaves flipX unchanged, so a stopped sprite keeps its last facing.
		if (velocity.x != 0) {
			position.flipX = velocity.x < 0;
		}
	}
}
