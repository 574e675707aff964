/*
 * Runs unit combat each tick: choosing targets, closing distance, and firing melee hits or
 * missiles when an attack countdown runs out. For each unit that can move, it keeps or replaces
 * the Damage target and sets Direction2D.x to stop or to approach. When the unit is in range and
 * ready, it builds a batch of commands in the shared pendingCommands array. The batch goes to the
 * ActionQueue, timed against an "attack" animation, when the VisualAnimator has one; otherwise it
 * goes straight to the ChaseComponent. BattleFieldSystem answers target queries, and EntityFactory
 * spawns missiles and effects.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.EntitySystem;
import com.artemis.annotations.Mapper;
import com.artemis.utils.ImmutableBag;
import com.badlogic.gdx.utils.Array;
import com.talvovex.slark.command.AddEntityCommand;
import com.talvovex.slark.command.Command;
import com.talvovex.slark.command.EffectCommand;
import com.talvovex.slark.command.TweenCommand;
import com.talvovex.slark.component.Armor;
import com.talvovex.slark.component.ChaseComponent;
import com.talvovex.slark.component.Damage;
import com.talvovex.slark.component.Direction2D;
import com.talvovex.slark.component.HealthComponent;
import com.talvovex.slark.component.HealthComponent.Hit;
import com.talvovex.slark.component.HitBox;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.Unit;
import com.talvovex.slark.component.Unit.UnitState;
import com.talvovex.slark.component.ActionQueue;
import com.talvovex.slark.component.VisualAnimator;
import com.talvovex.slark.ingame.BattleController;
import com.talvovex.slark.ingame.EntityFactory;
import com.talvovex.slark.ingame.UpgradeCalculator;
import com.talvovex.slark.ingame.model.Side;

import java.util.ArrayList;

public class AttackSystem extends EntitySystem {

    @Mapper
    private ComponentMapper<VisualAnimator> animationMapper;

    @Mapper
    private ComponentMapper<ActionQueue> actionQueueMapper;

    @Mapper
    private ComponentMapper<ChaseComponent> commandMapper;

    @Mapper
    private ComponentMapper<Damage> damageMapper;

    @Mapper
    private ComponentMapper<HealthComponent> healthMapper;

    @Mapper
    private ComponentMapper<Armor> armorMapper;

    @Mapper
    private ComponentMapper<Unit> unitMapper;

    @Mapper
    private ComponentMapper<SpriteState> transformMapper;

    @Mapper
    private ComponentMapper<Direction2D> velocityMapper;

    @Mapper
    private ComponentMapper<HitBox> bodyMapper;

    protected final BattleController ingameState;
    protected final EntityFactory spawner;
    protected final BattleFieldSystem targetFinder;

    /**
     * Scratch list for neighbour searches. It is created on the first negative-value search and
     * cleared before each use.
     */
    private ArrayList<Entity> candidates;

    /**
     * Reused for every attack and cleared before each batch is built.
     */
    private final Array<Command> pendingCommands = new Array<Command>(2);
    /**
     * Counts the hit or spawn commands added to a batch. The TweenCommand appended at the end is
     * not counted.
     */
    private int pendingCount = 0;

    public AttackSystem(BattleController ingameState, EntityFactory spawner,
            BattleFieldSystem targetFinder) {
        super(Aspect.getAspectForAll(Damage.class, VisualAnimator.class, ActionQueue.class,
                ChaseComponent.class, SpriteState.class, HitBox.class, Unit.class));
        this.ingameState = ingameState;
        this.spawner = spawner;
        this.targetFinder = targetFinder;
        this.candidates = null;
    }

    /**
     * Always true, so the system runs on every world tick.
     */
    @Override
    protected boolean checkProcessing() {
        return true;
    }

    protected Entity findTarget(Entity entity, Damage damage, Side sideToFind) {
        Entity result = null;

        // The sign of damage.value picks the mode. Positive takes the nearest unit of sideToFind in
        // the lane. Negative takes the first wounded neighbour. Zero always returns null.
        if (damage.value > 0) {
            result = targetFinder.findNearestInLane(entity, sideToFind);
        } else if (damage.value < 0) {
            if (candidates == null) {
                candidates = new ArrayList<Entity>();
            }
            candidates.clear();
            targetFinder.collectNeighbors(entity, sideToFind, candidates);
            for (Entity candidate : candidates) {
                Damage candidateDamage = damageMapper.getSafe(candidate);
                HealthComponent candidateHealth = healthMapper.get(candidate);
                // Skips full-health units and units whose own Damage has a negative value.
                if (candidateHealth.hp.get() < candidateHealth.maxHp.get() && (candidateDamage == null || candidateDamage.value > 0)) {
                    result = candidate;
                    break;
                }
            }
        }

        return result;
    }

    @Override
    protected void processEntities(ImmutableBag<Entity> entities) {
        float elapsedTime = this.world.getDelta();

        Entity entity, target;
        SpriteState actor, targetSp;
        Direction2D direction;
        Damage damage;
        ActionQueue actionQueue;
        ChaseComponent command;
        VisualAnimator animator;
        Unit unit;

        HitBox actorBody, targetBody;

        float distance;

        Side side;

        boolean doChase;

        int size = entities.size();

        for (int i = 0; i < size; i++) {
            entity = entities.get(i);
            unit = unitMapper.get(entity);
            direction = velocityMapper.get(entity);
            damage = damageMapper.get(entity);

            if (unit.state.canMove) {
                // A positive damage.value searches the opposite side. Zero or negative searches the
                // unit's own side.
                if (damage.value > 0) {
                    side = unit.side.getOpposite();
                } else {
                    side = unit.side;
                }

                // A target is kept only while it can be both hit and seen; otherwise the unit
                // searches again.
                target = damage.getTarget();
                if (target == null) {
                    doChase = true;
                } else {
                    Unit u = unitMapper.get(target);
                    doChase = !u.state.canBeHit || !u.state.canBeSeen;
                }

                if (doChase) {
                    // A search restarts the countdown and sets Direction2D.x to zero. If the
                    // search returns null, the unit stands still and searches again on the next
                    // tick.
                    damage.resetAttackCountdown();
                    target = findTarget(entity, damage, side);
                    damage.setTarget(target);
                    direction.x = 0f;
                } else {
                    
                    actor = transformMapper.get(entity);
                    actorBody = bodyMapper.get(entity);
                    targetSp = transformMapper.get(damage.getTarget());
                    targetBody = bodyMapper.get(target);

                    // Gap test: centre distance minus both bodies' x offset and half width.
                    // Example: half widths 20 and 30 with zero offsets give 50. With range
                    // 40, the unit attacks when centres are within 90.
                    float combinedX = actorBody.x + actorBody.halfWidth + targetBody.x + targetBody.halfWidth;
                    distance = Math.abs(actor.x - targetSp.x);

                    // Within range, the unit stops, faces the target (flipX is true when the actor
                    // is to its right) and counts down. It attacks only when the countdown reaches
                    // zero or less.
                    if (distance - combinedX <= damage.range) {
                        direction.x = 0f;
                        actor.flipX = actor.x > targetSp.x;
                        
                        damage.reduceAttackCountdown(elapsedTime);

                        if (damage.attackCountdown <= 0) {
                            pendingCommands.clear();
                            pendingCount = 0;
                            
                            if (damage.ammo != null) {
                                // Missile
                                Entity mssl = spawner.createAmmo(damage.ammo, unit.side, entity,
                                        actor, armorMapper.getSafe(entity),
                                        damage, targetSp.x + targetSp.applyFlip(targetBody.x), targetSp.y + targetBody.y);

                                SpriteState ms = transformMapper.get(mssl);

                                // The spawn offset is stored relative to the attacker: a missile
                                // at x 130 and an attacker at x 100 give 30.
                                AddEntityCommand c = AddEntityCommand.obtain(ms.x - actor.x, ms.y - actor.y, actor.flipX, mssl);
                                c.flipX = actor.flipX;
                                // Launch delay uses the same length as the attack animation,
                                // min(attackSpeed, attackDelay). Example: launchRatio 0.5, attackSpeed 0.8, attackDelay 0.6
                                // gives 0.3.
                                c.setDelay(damage.ammo.pendingRatio * Math.min(damage.attackSpeed, damage.attackDelay));
                                pendingCommands.add(c);
                                pendingCount++;
                            } else {
                                // Melee
                                Armor actorArmor = armorMapper.getSafe(entity);
                                // Counts as critical whenever rollCritical returns anything
                                // other than rawDamage.
                                final int rawDamage = -damage.value;
                                final int actualDamage = UpgradeCalculator.rollCritical(rawDamage, damage.critical, ingameState.random);
                                final boolean isCrit = actualDamage != rawDamage;
                                
                                // The hit amount is the negated damage.value, so an attack value
                                // of 25 sends -25 and a value of -25 sends +25, before the
                                // critical roll may change it.
                                pendingCommands.add(
                                        EffectCommand.obtain(target, 
                                                Hit.obtain(
                                                        actualDamage, isCrit, entity, unit.side, 
                                                        actorArmor != null ? actorArmor.kind : null)));
                                pendingCount++;

                                // Effect
                                if (damage.collideModifier != null) {
                                    // The effect entity is created from collideModifier with both
                                    // the attacker and the target, and its position is stored as
                                    // an offset from the attacker.
                                    Entity fx = spawner.createEffectEntity(actor, damage.collideModifier, target);
                                    SpriteState fs = transformMapper.get(fx);
                                    pendingCommands.add(AddEntityCommand.obtain(fs.x - actor.x,
                                            fs.y - actor.y, actor.flipX, fx));
                                    pendingCount++;
                                }
                            }

                            // The unit is marked Attacking at once, and the batch ends with a
                            // TweenCommand carrying UnitState.Normal. WalkIdleSystem leaves
                            // Attacking units' animations alone.
                            unit.state = UnitState.Attacking;
                            pendingCommands.add(TweenCommand.obtain(UnitState.Normal));

                            animator = animationMapper.get(entity);

                            // With an attack animation, the animation lasts min(attackSpeed,
                            // attackDelay) and the batch is queued against it with
                            // attackPendingRatio. Without one, the batch goes straight to the
                            // ChaseComponent.
                            if (animator.hasAnimation("attack")) {
                                actionQueue = actionQueueMapper.get(entity);
                                animator.playOnce("attack", damage.attackSpeed < damage.attackDelay ? damage.attackSpeed : damage.attackDelay);
                                actionQueue.startWithCount("attack", damage.attackPendingRatio,
                                        pendingCommands, pendingCount);
                            } else {
                                command = commandMapper.get(entity);
                                command.add(pendingCommands);
                            }

                            damage.resetAttackCountdown();
                            // A null target makes doChase true on the next tick, so each attack is
                            // followed by a fresh findTarget search.
                            damage.setTarget(null);

                        }
                    } else {
                        // Out of range, the countdown restarts, so an attack always waits the full
                        // countdown after the gap closes.
                        damage.resetAttackCountdown();
                        if (unit.state.canAttack) {
                            // Only change target when we need to chase
                            // And the gap distance is greater than range
                            boolean goAsIs = true;
                            // Retargets only when the raw centre distance reaches range +
                            // 100. Example: range 40 gives 140.
                            if (distance >= damage.range + 100f) {
                                Entity newTarget = findTarget(entity, damage, side);
                                // A different result, including null, replaces the target and
                                // leaves direction.x as it was this tick. Only the same target
                                // lets the unit keep moving towards it.
                                if (newTarget != target) {
                                    damage.setTarget(newTarget);
                                    goAsIs = false;
                                }
                            }
                            if (goAsIs) {
                                // Speed is direction.length signed towards the target: length 60
                                // gives 60 with the target to the right and -60 with it to the
                                // left.
                                direction.x = direction.length * (actor.x < targetSp.x ? 1 : -1);
                            }
                        } else {
                            // A unit that can move but cannot attack stands still.
                            direction.x = 0f;
                        }
                    }
                }
            } else {
                // Can not move
                damage.resetAttackCountdown();
                damage.setTarget(null);
            }

        }
    }
}
