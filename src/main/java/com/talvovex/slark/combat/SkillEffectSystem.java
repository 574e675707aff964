/*
 * Applies the effect of skill-cast entities by their SkillType each frame, and undoes part of it
 * when such an entity is removed from the system. Wall and delayed-damage types are left untouched
 * here. Swap places the caster on the available entity of the opposite side. Invisible hides the
 * available entity on the caster's own side. A null or unlisted type deletes the caster entity. On
 * removal, Invisible restores the target's state and color, and Swap exchanges the x positions of
 * the two sides' entities.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.talvovex.slark.component.ChaseComponent;
import com.talvovex.slark.component.AttributeBuffs;
import com.talvovex.slark.component.Animation2;
import com.talvovex.slark.component.Damage;
import com.talvovex.slark.component.SkillCast;
import com.talvovex.slark.component.ActionList;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.Unit;
import com.talvovex.slark.ingame.BattleController;
import com.talvovex.slark.ingame.GameConstants;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.SkillType;

public class SkillEffectSystem extends EntityProcessingSystem {

  @Mapper private ComponentMapper<ChaseComponent> commandMapper;
  @Mapper private ComponentMapper<ActionList> motionMapper;
  @Mapper private ComponentMapper<AttributeBuffs> shapeMapper;
  @Mapper private ComponentMapper<Animation2> spriteMapper;
  @Mapper private ComponentMapper<Damage> actorMapper;
  @Mapper private ComponentMapper<SkillCast> skillMapper;
  @Mapper private ComponentMapper<Unit> sideMapper;
  @Mapper private ComponentMapper<SpriteState> positionMapper;

  protected final BattleController battle;
  protected final BattleFieldSystem context;

  @SuppressWarnings("unchecked")
  public SkillEffectSystem(BattleController battle, BattleFieldSystem context) {
    super(Aspect.getAspectForAll(
      SkillCast.class,
      SpriteState.class,
      Unit.class
    ));

    this.battle = battle;
    this.context = context;
  }

  @Override
  protected void process(Entity e) {

    // SkillCast, SpriteState and Unit are all in the aspect, so get never misses here.
    SkillType skill = skillMapper.get(e).skill;
    Unit side       = sideMapper.get(e);

    // No skill type: handled like any other unhandled skill
    if (skill == null) {
      e.deleteFromWorld();
      return;
    }

    switch (skill) {

      // These types stay alive unchanged, and this system never deletes them.
      case HealthWall:
      case ExpireWall:
      case DamageAfterDelay:
        break;

      case Swap:
        // If either side has no available entity, the swap is skipped for this frame and tried
        // again on the next.
        Entity left  = battle.findAvailableEntity(Side.Left);
        Entity right = battle.findAvailableEntity(Side.Right);

        if (left == null || !left.isAvailable()
         || right == null || !right.isAvailable()) {
         break;
        }

        SpriteState leftSp  = positionMapper.get(left);
        SpriteState rightSp = positionMapper.get(right);
        Unit sourceSide     = sideMapper.getSafe(e);

        if (sourceSide == null) {
          break;
        }

        // if we are left side, should swap with right side, reverse
        if (sourceSide.side != Side.Left) {
          SpriteState tempSp = leftSp;
          leftSp = rightSp;
          rightSp = tempSp;
        }

        // This runs on every frame, so the caster keeps tracking the target. For example, a Left
        // caster takes the right entity's x of 300 along with its y and flip.
        SpriteState sourceSp = positionMapper.get(e);
        sourceSp.x = rightSp.x;
        sourceSp.y = rightSp.y;
        sourceSp.flipX = rightSp.flipX;
        break;

      case Invisible:
        // The target is found on the caster's own side, not the opposing one.
        Entity entity = battle.findAvailableEntity(side.side);

        if (entity == null || !entity.isAvailable()) {
          break;
        }

        Unit obj = sideMapper.get(entity);
        SpriteState sp = positionMapper.getSafe(entity);

        // Only a unit that can move is hidden, and its color is set only when it has a
        // SpriteState. A unit that can't move causes the caster to be deleted instead.
        if (obj.state.canMove) {
          obj.state = Unit.UnitState.Invisible;
          if (sp != null) {
            sp.color = GameConstants.COLOR_HALF_WHITE;
          }
        } else {
          e.deleteFromWorld();
        }

        break;

      default:
        // Any other type, like a null one, removes the caster on its first processed frame.
        e.deleteFromWorld();
        break;
    }

  }

  @Override
  protected void removed(Entity e) {
    // A null skill means there is nothing to undo.
    SkillType skill = skillMapper.get(e).skill;
    Unit side = sideMapper.get(e);

    if (skill == null) {
      return;
    }

    switch (skill) {

      case Invisible:
        Entity entity = battle.findAvailableEntity(side.side);

        if (entity == null || !entity.isAvailable()) {
          break;
        }

        Unit obj = sideMapper.get(entity);
        SpriteState sp = positionMapper.getSafe(entity);

        // The state is reset only if it is still Invisible, so a state set elsewhere is kept, but
        // the color is reset whenever a SpriteState exists.
        if (obj != null && obj.state == Unit.UnitState.Invisible) {
          obj.state = Unit.UnitState.Normal;
        }

        if (sp != null) {
          sp.color = GameConstants.COLOR_DEFAULT;
        }

        break;

      case Swap:
        Entity left  = battle.findAvailableEntity(Side.Left);
        Entity right = battle.findAvailableEntity(Side.Right);

        if (left == null || !left.isAvailable()
         || right == null || !right.isAvailable()) {
         break;
        }

        SpriteState leftSp  = positionMapper.get(left);
        SpriteState rightSp = positionMapper.get(right);
        Unit sourceSide     = sideMapper.getSafe(e);

        if (sourceSide == null) {
          break;
        }

        Unit oppositeSide;
        // The opposite side's Unit is taken from the other side's entity, and the swap happens
        // only if that unit is visible.
        if (sourceSide.side == Side.Left) {
          oppositeSide = sideMapper.getSafe(right);
        } else {
          oppositeSide = sideMapper.getSafe(left);
        }
        if (oppositeSide == null || !oppositeSide.visible) {
          break;
        }

        // Only x is exchanged and y and flip stay: left 100 and right 300 become left 300 and
        // right 100.
        float temp = leftSp.x;
        leftSp.x = rightSp.x;
        rightSp.x = temp;
        break;

      default: break;
    }

  }
}
