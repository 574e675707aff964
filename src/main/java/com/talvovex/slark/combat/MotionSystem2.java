/*
 * Moves an entity's sprite each frame by working through its queued motion actions. Each action
 * first counts down its delay, then updates its speeds from its accelerations and applies them to
 * position, rotation and scale. An action is removed when it is cancelled or when its duration
 * runs out. When an action finishes normally, its target commands are handed to the entity's
 * ChaseComponent if the entity has one.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.component.ChaseComponent;
import com.talvovex.slark.component.ActionList;
import com.talvovex.slark.component.SpriteState;

import java.util.Iterator;

/**
 * Applies queued motion actions to the entity's sprite state.
 */
public class MotionSystem2 extends EntityProcessingSystem {

  @Mapper private ComponentMapper<ChaseComponent> commandMapper;
  @Mapper private ComponentMapper<ActionList> motionMapper;
  @Mapper private ComponentMapper<SpriteState> positionMapper;

  @SuppressWarnings("unchecked")
  public MotionSystem2() {
    super(Aspect.getAspectForAll(
      ActionList.class,
      SpriteState.class
    ));
  }

  @Override
  protected void process(Entity e) {

    float dt = world.getDelta();
    ActionList motion = motionMapper.get(e);

    // A missing or empty action list leaves the sprite untouched.
    if (motion.actions == null || motion.actions.size <= 0) {
      return;
    }
    // Speeds are updated before positions: each speed changes by its acceleration times dt, and
    // rotationSpeed turns the sprite.
    // Example: ySpeed 10, yAccel -20, dt 0.1 gives ySpeed 8 and moves y by 0.8.
    for (Iterator<ActionList.Action2> iterator = motion.actions.iterator(); iterator.hasNext();) {
      ActionList.Action2 action = iterator.next();

      // The action runs in the same frame its delay reaches zero: a delay of 0.05 with dt 0.1
      // becomes -0.05, so the action moves at once.
      if (action.delay > 0) {
        action.delay = action.delay - dt;
      }
      if (action.delay <= 0) {
        if (!action.cancel) {

          SpriteState sp = positionMapper.get(e);
          action.xSpeed = action.xSpeed + action.xAccel * dt;
          action.ySpeed = action.ySpeed + action.yAccel * dt;
          action.rotationSpeed = action.rotationSpeed + action.rotationAccel * dt;

          action.scaleXSpeed = action.scaleXSpeed + action.scaleXAccel * dt;
          action.scaleYSpeed = action.scaleYSpeed + action.scaleYAccel * dt;

          sp.x = sp.x + action.xSpeed * dt;
          sp.y = sp.y + action.ySpeed * dt;
          sp.rotation = sp.rotation + action.rotationSpeed * dt;
          // The Java remainder keeps the sign, so rotation stays strictly between -360 and 360.
          sp.rotation = sp.rotation % 360;
          sp.scaleX = sp.scaleX + action.scaleXSpeed * dt;
          sp.scaleY = sp.scaleY + action.scaleYSpeed * dt;

        }

        // Duration only counts down once the delay is over, and it counts down for cancelled
        // actions too.
        action.duration = action.duration - dt;
        // Cancel takes priority over an expired duration; a cancelled action ends with done false
        // and its targets are never pushed.
        if (action.cancel) {
          action.done = false;
          action.freeToPool();
          // Removal goes through the iterator so the list can shrink during the loop without
          // skipping actions.
          iterator.remove();
        } else if (action.duration <= 0) {

          if (action.targets.size > 0) {

            ChaseComponent targeted = commandMapper.getSafe(e);

            if (targeted != null) {
              // All targets are pushed together; without a ChaseComponent they are dropped after
              // the warning.
              targeted.add(action.targets);
            } else {
              Log2.warning("Passive force element done but does not "
                      + "have entity command holder to push after done commands");
            }
          }

          action.done = true;
          action.freeToPool();
          iterator.remove();
        }
      }
    }

  }

}
