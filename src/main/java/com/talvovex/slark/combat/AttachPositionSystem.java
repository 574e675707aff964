/*
 * Keeps an attached entity placed relative to the master entity its EntityRef points to, and
 * deletes it once that reference is no longer valid. With a Velocity2D, the position is rebuilt
 * each frame from the master's position plus the offset, and the master's flip and rotation are
 * copied. Without one, a SectorShape drives an orbit whose angle advances each frame, and the
 * follower is placed around the master. An entity with neither component is left where it is.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.badlogic.gdx.math.MathUtils;
import com.talvovex.jarvis.math.MathUtils2;
import com.talvovex.slark.component.EntityRef;
import com.talvovex.slark.component.SectorShape;
import com.talvovex.slark.component.Velocity2D;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.Direction2D;
import com.talvovex.slark.ingame.UpgradeCalculator;

public class AttachPositionSystem extends EntityProcessingSystem {

  @Mapper private ComponentMapper<EntityRef> attachMapper;
  @Mapper private ComponentMapper<Velocity2D> offsetMapper;
  @Mapper private ComponentMapper<SectorShape> orbitMapper;
  @Mapper private ComponentMapper<SpriteState> positionMapper;
  @Mapper private ComponentMapper<Direction2D> facingMapper;

  @SuppressWarnings("unchecked")
  public AttachPositionSystem() {
    super(Aspect.getAspectForAll(
      EntityRef.class
    ));
  }

  @Override
  protected void process(Entity entity) {

    EntityRef attach = this.attachMapper.get(entity);

    // An invalid reference deletes the follower, and nothing else of it is read this frame.
    if (!attach.isValid()) {
      entity.deleteFromWorld();
    } else {

      Entity master = attach.entity;
      SpriteState masterPosition = this.positionMapper.get(master);
      SpriteState position = this.positionMapper.get(entity);
      // getSafe is used because Velocity2D is not in the aspect, and a null result selects the
      // orbit branch.
      Velocity2D offset = this.offsetMapper.getSafe(entity);

      if (offset != null) {

        // The X offset goes through the master's applyFlip, while the Y offset is added unchanged.
        position.x = masterPosition.x + masterPosition.applyFlip(offset.offsetX);
        position.y = masterPosition.y + offset.offsetY;
        position.flipX = masterPosition.flipX;
        position.rotation = masterPosition.rotation;

      } else {

        SectorShape orbit = this.orbitMapper.getSafe(entity);
        // With no orbit either, the follower keeps its current position for this frame.
        if (orbit == null) { return; }

        // This reads the same master SpriteState as masterPosition.
        SpriteState spriteState = this.positionMapper.get(master);
        // Direction2D is not in the aspect but is read without a null check, so an orbiting
        // follower must carry one; its length feeds the speed.
        Direction2D facing = this.facingMapper.get(entity);

        float delta = world.getDelta();
        // The computed speed is negated, and its sign later sets which way the follower's rotation
        // runs.
        float angularSpeed = -UpgradeCalculator.computeAngularSpeed(orbit.radius, facing.length);
        // The angle advances every frame for any axis, but only axes 0 and 1 move the
        // follower.
        orbit.angle = MathUtils2.normalizeAngle(orbit.angle + delta * angularSpeed);

        if (orbit.axis == 0) {

          // Axis 0 circles the orbit center: radius 20 at 60 degrees gives an offset of (10,
          // about 17.3).
          float x = orbit.radius * MathUtils.cosDeg(orbit.angle);
          float y = orbit.radius * MathUtils.sinDeg(orbit.angle);

          position.x = x + (spriteState.x + spriteState.applyFlip(orbit.centerX));
          position.y = y + (spriteState.y + orbit.centerY);
          // The rotation equals the orbit angle, with its sign flipped when angularSpeed is
          // negative.
          position.rotation = orbit.angle * MathUtils2.sign(angularSpeed);

        } else if (orbit.axis == 1) {

          // Axis 1 uses only the cosine, so the follower swings left and right on one line and
          // its facing follows which side of the master it is on.
          float x = orbit.radius * MathUtils.cosDeg(orbit.angle);

          position.x = x + (spriteState.x + spriteState.applyFlip(orbit.centerX));
          // On axis 1 only x changes; y is left as it was, and facing points away from the
          // master's x.
          facing.x = position.x > spriteState.x ? +1 : -1;

        }

      }

    }

  }

}
