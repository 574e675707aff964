/*
 * Applies collision modifiers to every unit queued in an entity's EntityGroup, then empties the
 * queue. A queued unit is skipped if its recorded uuid no longer matches, if it is not available,
 * if its kind is not attackable or if it is on the top layer. Units outside the middle layer get
 * at most one of push, explode or pull, plus scale, as motion on an ActionList. Every affected
 * unit can also get stun, silence, attribute buffs, hero energy and an attached effect. The
 * group's duration and value lengthen or raise these effects, and removed runs process once more
 * so units queued last are still handled.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.badlogic.gdx.utils.Array;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.command.Command;
import com.talvovex.slark.command.PositionCommand;
import com.talvovex.slark.component.AttributeBuffs;
import com.talvovex.slark.component.ChaseComponent;
import com.talvovex.slark.component.EntityGroup;
import com.talvovex.slark.component.HeroSkill;
import com.talvovex.slark.component.HitBox;
import com.talvovex.slark.component.ActionList;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.Direction2D;
import com.talvovex.slark.component.Unit;
import com.talvovex.slark.component.Unit.UnitState;
import com.talvovex.slark.dynamic.DynamicData.CollideModifier;
import com.talvovex.slark.dynamic.DynamicData.CollideModifier.AttributeModifier;
import com.talvovex.slark.dynamic.DynamicData.CollideModifier.ExplodeModifier;
import com.talvovex.slark.dynamic.DynamicData.CollideModifier.PullModifier;
import com.talvovex.slark.dynamic.DynamicData.CollideModifier.PushModifier;
import com.talvovex.slark.dynamic.DynamicData.CollideModifier.ScaleModifier;
import com.talvovex.slark.dynamic.DynamicData.CollideModifier.SilentModifier;
import com.talvovex.slark.dynamic.DynamicData.CollideModifier.StunModifier;
import com.talvovex.slark.ingame.BattleController;
import com.talvovex.slark.ingame.EntityFactory;

public class EffectApplySystem extends EntityProcessingSystem {

    /* *************
     * CONSTANTS
     * *************/

     private static final float randomJitter = 0.20f;
     private static final float fullTurnDegrees = 360f;

    /* *************
     * ARTEMIS
     * *************/

    @Mapper private ComponentMapper<ChaseComponent> chaseMapper;
    @Mapper private ComponentMapper<ActionList> knockbackMapper;
    @Mapper private ComponentMapper<EntityGroup> effectQueueMapper;
    @Mapper private ComponentMapper<AttributeBuffs> statusMapper;
    @Mapper private ComponentMapper<Unit> stateMapper;
    @Mapper private ComponentMapper<HeroSkill> heroSkillMapper;
    @Mapper private ComponentMapper<SpriteState> positionMapper;
    @Mapper private ComponentMapper<Direction2D> velocityMapper;
    @Mapper private ComponentMapper<HitBox> impactMapper;

    /* *************
     * DEPENDENCIES
     * *************/

    private final BattleController game;
    private final EntityFactory effectFactory;

    /* *************
     * INDIRECTION
     * *************/
    private Array<Command> pendingActions = new Array<Command>(2);

    /* *************
     * CONSTRUCTOR
     * *************/

    @SuppressWarnings("unchecked") public EffectApplySystem(BattleController game,
        EntityFactory effectFactory) {
        super(Aspect.getAspectForAll(EntityGroup.class));
        this.game = game;
        this.effectFactory = effectFactory;
    }

    /* *************
     * UPDATE
     * *************/

    private void applyKnockbackEffect(Entity sourceEntity, Entity victimEntity,
        ExplodeModifier explode, float extraDuration) {
        SpriteState sourceState = positionMapper.get(sourceEntity);
        SpriteState victimState = positionMapper.get(victimEntity);
        ActionList knockback = getOrAddKnockback(victimEntity);

        float power = explode.force;

        // The victim is thrown toward negative x when it is left of the source. A negative
        // explode.direction throws toward -x when the source is not flipped, a positive one
        // follows the source's flipX, and 0 keeps the relative-position rule.
        boolean direction = victimState.x < sourceState.x;
            if (explode.direction < 0) {
                direction = sourceState.flipX ? false : true;
            } else if (explode.direction > 0) {
                direction = sourceState.flipX;
            }

        power = power * (1f - randomJitter + game.random.nextFloat() * randomJitter);

        // xyRatio splits the power between the axes. Example: power 100 with xyRatio 0.25 gives
        // deltaX of 75 (sign set by direction) and deltaY of 25.
        float deltaX = (direction ? -1 : 1) * power * (1 - explode.xyRatio);
        float deltaY = (power * explode.xyRatio);
        float gravity = 400f;

        // This works out to 2·deltaY/400; for example, deltaY 200 gives a duration of 1.
        float duration = -deltaY / (-gravity) * 2;
        // The rotation grows with duration, 360 degrees per unit, and its sign comes from the
        // victim's flipX and the throw direction. Example: duration 1, victim not flipped and
        // direction false give -360.
        float delta = (victimState.flipX ? 1 : -1) * (duration * fullTurnDegrees)
            * (direction ? -1 : 1);
        float angleDelta = (victimState.flipX ? -1 : 1) * fullTurnDegrees * (direction ? -1 : 1);

        pendingActions.clear();
        // The queued command is built from the victim's y at launch time, before the throw moves
        // it.
        pendingActions.add(PositionCommand.obtain(null, victimState.y,
            Float.valueOf(0)));

        knockback.addAction(false, deltaX, deltaY, delta, 0, -gravity, angleDelta, 0,
            duration, pendingActions);
        Unit state = stateMapper.getSafe(victimEntity);
        if (state != null) {
            // The victim is stunned for exactly the flight duration.
            state.setStateWithTime(UnitState.Stun, duration, true);
        }
    }

    private void applyPullEffect(Entity sourceEntity, Entity victimEntity,
        PullModifier pull) {
        SpriteState sourceState = positionMapper.get(sourceEntity);
        HitBox sourceImpact = impactMapper.get(sourceEntity);
        SpriteState victimState =
            positionMapper.get(victimEntity);
        ActionList knockback = getOrAddKnockback(victimEntity);

        float power = pull.force;
        // The victim is compared with a point offset from the source by halfWidth times xCenter,
        // mirrored by the source's facing. If that point is to the victim's right, the pull moves
        // it toward +x.
        boolean direction = (sourceState.x + sourceState.applyFlip(sourceImpact.halfWidth
                * pull.xCenter)) > victimState.x;

        float deltaX = (direction ? 1 : -1) * power;
        float duration = 0;

        // Duration is the x gap, capped by maxDistance when that is positive, minus radius,
        // divided by force. Example: gap 300, maxDistance 200, radius 50 and force 100 give (200 -
        // 50) / 100 = 1.5.
        duration = Math.abs(victimState.x - sourceState.x);
        if (pull.maxDistance > 0) {
            duration = Math.min(duration, pull.maxDistance);
        }
        duration -= pull.radius;
        duration /= pull.force;


        knockback.addAction(false, deltaX, 0, 0, 0, 0, duration, null);
    }

    private void applyPushEffect(Entity sourceEntity, Entity victimEntity, PushModifier push,
        float extraDuration) {
        SpriteState sourceState = positionMapper.get(sourceEntity);
        SpriteState victimState =
            positionMapper.get(victimEntity);
        ActionList knockback = getOrAddKnockback(victimEntity);

        float power = push.force;
        boolean direction = sourceState.x > victimState.x;

        // The force is spread over push.duration. Example: force 60 and duration 0.5 give a deltaX
        // of 120, pointing away from the source.
        float deltaX = (direction ? -1 : 1) * power / push.duration;

        knockback.addAction(false, deltaX, 0, 0, 0, 0, push.duration, null);
    }

    private void applyScaleEffect(Entity victimEntity, ScaleModifier scale) {
        SpriteState sprite = positionMapper.get(victimEntity);
        float beforeX = sprite.scaleX;
        float beforeY = sprite.scaleY;
        float afterX = scale.x * beforeX;
        float afterY = scale.y * beforeY;

        // Scale changes use the same ActionList as knockback, adding a hand-built action instead
        // of calling addAction.
        ActionList actions = getOrAddKnockback(victimEntity);
        ActionList.Action2 action = ActionList.Action2.createEmpty(false);
        action.duration = scale.duration;
        // The target scale is relative to the current one. Example: scaleX 1, scale.x 1.5 and
        // duration 0.5 give afterX 1.5 and a scaleXSpeed of 0.5 × 4 / 0.5 = 4.
        action.scaleXSpeed = (afterX - beforeX) * 4 / scale.duration;
        action.scaleYSpeed = (afterY - beforeY) * 4 / scale.duration;
        action.scaleYAccel = -action.scaleXSpeed * 2 / scale.duration;
        action.scaleXAccel = -action.scaleYSpeed * 2 / scale.duration;

        PositionCommand cmd;
        // The command queued on the action carries scaleX and scaleY of 1.
        cmd=PositionCommand.obtainAt(null, null);
        cmd.scaleX = 1f;
        cmd.scaleY = 1f;
        action.targets.add(cmd);
        actions.add(action);
    }


    private void applySilenceEffect(Entity victimEntity, SilentModifier silent,
        float extraDuration) {
        Unit state = stateMapper.getSafe(victimEntity);
        if (state != null) {
            // Silence adds to whatever time is left rather than replacing it. Example: 1 remaining
            // plus a duration of 2 gives 3.
            float duration = silent.duration + extraDuration;
            state.silenced = true;
            state.timer += duration;
            Log2.debug("silent for ", duration);
        }
    }

    private void applyStunEffect(Entity victimEntity, StunModifier stun,
        float extraDuration) {
        Unit state = stateMapper.getSafe(victimEntity);
        if (state != null) {
            float duration = stun.duration + extraDuration;
            state.setStateWithTime(UnitState.Stun, duration, false);
        }
    }

    private void applyStatusEffects(Entity victimEntity, AttributeModifier[] statusMods,
        float extraDuration, float extraValue) {
        for (AttributeModifier attrMod : statusMods) {
            // Only the first call adds an AttributeBuffs component; later iterations find the
            // existing one.
            AttributeBuffs status = getOrAddStatus(victimEntity);
            // extraDuration lengthens only modifiers with count 0. extraValue is added to every
            // amount.
            float duration = attrMod.duration + (attrMod.count == 0 ? extraDuration : 0f);
            status.addBuff(attrMod.attributeName, attrMod.multiple, attrMod.amount + extraValue,
                duration, attrMod.count);
        }
    }

    /* *************
     * METHODS
     * *************/

    private ActionList getOrAddKnockback(Entity e) {
        ActionList knockback = knockbackMapper.getSafe(e);
        if (knockback == null) {
            knockback = ActionList.create();
            e.addComponent(knockback);
            e.changedInWorld();
        }
        return knockback;
    }

    private AttributeBuffs getOrAddStatus(Entity entity) {
        AttributeBuffs status = statusMapper.getSafe(entity);
        if (status == null) {
            status = AttributeBuffs.obtain();
            entity.addComponent(status);
            entity.changedInWorld();
        }
        return status;
    }

    /**
     * Applies the queued modifiers to every still-valid entity of the group, then clears it.
     */
    @Override protected void process(Entity e) {
        EntityGroup queue = effectQueueMapper.get(e);
        float extraDuration = queue.duration;
        float extraValue = queue.value;
        CollideModifier modGroup = queue.source;
        // With no modifier source or no entity list, the method returns without clearing the
        // queue.
        if (modGroup == null || queue.entities == null)
            return;

        int count = queue.entities.size();
        for (int i = 0; i < count; i++) {
            Entity victimEntity = queue.entities.get(i);
            // uuids holds, index by index, the uuid each victim had when it was queued. A mismatch
            // means this Entity object now stands for a different entity.
            if (!queue.uuids.get(i).equals(victimEntity.getUuid()))
                continue;

            if (!victimEntity.isAvailable()) {
                continue;
            }

            Unit state = stateMapper.get(victimEntity);

            boolean isDamageable = state.kind.attackable;

            // Top-layer units never receive effects, and middle-layer units receive everything
            // except movement and scale.
            if (state.layer == Unit.LAYER_TOP) {
                isDamageable = false;
            }

            if (!isDamageable)
                continue;

            if (state.layer != Unit.LAYER_MIDDLE) {
                // Push, explode and pull are exclusive, checked in that order, while scale is
                // applied whatever the movement modifier is.
                if (modGroup.push != null) {
                    applyPushEffect(e, victimEntity, modGroup.push, extraDuration);
                } else if (modGroup.explode != null) {
                    applyKnockbackEffect(e, victimEntity, modGroup.explode, extraDuration);
                } else if (modGroup.pull != null) {
                    applyPullEffect(e, victimEntity, modGroup.pull);
                }

                if (modGroup.scale != null) {
                    applyScaleEffect(victimEntity, modGroup.scale);
                }
            }


            if (modGroup.stun != null) {
                applyStunEffect(victimEntity, modGroup.stun, extraDuration);
            }

            if (modGroup.silent != null) {
                applySilenceEffect(victimEntity, modGroup.silent, extraDuration);
            }

            if (modGroup.changeAttributes != null) {
                applyStatusEffects(victimEntity,
                    modGroup.changeAttributes, extraDuration, extraValue);
            }

            if (modGroup.mana != null) {
                // Energy goes only to units that have a HeroSkill.
                HeroSkill skill = this.heroSkillMapper.getSafe(victimEntity);
                if (skill != null) {
                    skill.addEnergy(modGroup.mana.amount);
                }
            }

            if (modGroup.attached != null) {
                // A separate effect entity is created for each victim and added to the world at
                // once.
                effectFactory.createEffect(modGroup.attached, victimEntity,
                    positionMapper.get(victimEntity),
                    impactMapper.getSafe(victimEntity), extraDuration).addToWorld();
            }
        }
        // Clearing after the loop means each queued unit gets these modifiers once.
        queue.clear();
    }

    @Override protected void removed(Entity e) {
        // run update one last time
        process(e);
    }
}
