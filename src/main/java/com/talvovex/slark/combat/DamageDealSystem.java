/*
 * Deals damage from entities that carry an AttackComponent, a SpriteState, a HitBox and a Unit to
 * the units they overlap, which are found through BattleFieldSystem. The sign of the attack value
 * picks the side to hit, the negated value goes through a critical roll, and each hit is recorded
 * on the target's HealthComponent. The damage type decides how targets are chosen and whether the
 * attack is finished. A finished type that deletes after done is removed from the world. Dead_Aoe
 * deals its damage in removed instead. Every unit that is hit is handed to the attacker's
 * EntityGroup, if it has one, so modifiers can be applied to it later.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.badlogic.gdx.utils.Array;
import com.talvovex.jarvis.math.MathUtils2;
import com.talvovex.slark.component.Armor;
import com.talvovex.slark.component.AttackComponent;
import com.talvovex.slark.component.DeadFactory;
import com.talvovex.slark.component.EntityGroup;
import com.talvovex.slark.component.EntityRef2;
import com.talvovex.slark.component.HealthComponent;
import com.talvovex.slark.component.HitBox;
import com.talvovex.slark.component.ScaleRatio;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.Direction2D;
import com.talvovex.slark.component.Unit;
import com.talvovex.slark.component.Unit.UnitKind;
import com.talvovex.slark.ingame.BattleController;
import com.talvovex.slark.ingame.UpgradeCalculator;
import com.talvovex.slark.ingame.model.DamageType;
import com.talvovex.slark.ingame.model.Side;

import java.util.ArrayList;

public class DamageDealSystem extends EntityProcessingSystem {

    /* *************
     * ARTEMIS
     * *************/
    @Mapper private ComponentMapper<EntityGroup> effectQueueMapper;
    @Mapper private ComponentMapper<AttackComponent> attackMapper;
    @Mapper private ComponentMapper<DeadFactory> deathMapper;
    @Mapper private ComponentMapper<EntityRef2> sourceMapper;
    @Mapper private ComponentMapper<HealthComponent> hitMapper;
    @Mapper private ComponentMapper<Armor> armorMapper;
    @Mapper private ComponentMapper<ScaleRatio> ratioMapper;
    @Mapper private ComponentMapper<Unit> stateMapper;
    @Mapper private ComponentMapper<SpriteState> positionMapper;
    @Mapper private ComponentMapper<Direction2D> velocityMapper;
    @Mapper private ComponentMapper<HitBox> impactMapper;

    /* *************
     * DEPENDENCIES
     * *************/

    protected final BattleController game;
    /**
     * Answers the overlap queries: collectOverlaps fills a list with every overlapping unit of a
     * side, and findClosestOverlap returns one unit or null.
     */
    protected final BattleFieldSystem targetFinder;

    /* *************
     * INDIRECTION
     * *************/
    private final ArrayList<Entity> hitTargets;
    /**
     * hitTargets and scanTargets are scratch lists shared by process and removed. They are cleared
     * before each use, so their contents hold only for the current call.
     */
    private final ArrayList<Entity> scanTargets;

    /* *************
     * CONSTRUCTOR
     * *************/

    @SuppressWarnings("unchecked") public DamageDealSystem(BattleController game,
        BattleFieldSystem targetFinder) {
        super(Aspect.getAspectForAll(AttackComponent.class,
            SpriteState.class, HitBox.class, Unit.class));

        this.game = game;
        this.targetFinder = targetFinder;
        this.hitTargets = new ArrayList<Entity>();
        this.scanTargets = new ArrayList<Entity>();
    }

    /* *************
     * UPDATE
     * *************/

    // All damage calculations is done here

    private boolean isExhaustedNonHero(AttackComponent damage, Entity target) {
        // A maxHits of 0 means no limit. Once hitCount reaches maxHits, every target except a Hero
        // unit is exhausted; a target with no Unit counts as exhausted too. Example: with maxHits
        // 3 and hitCount 3, a normal unit is exhausted but a Hero is not.
        boolean exhaust = false;
        if (damage.maxHits != 0) {
            if (damage.hitCount >= damage.maxHits) {
                Unit state = stateMapper.getSafe(target);
                if (state == null || state.kind != UnitKind.Hero) {
                    exhaust = true;
                }
            }
        }

        return exhaust;
    }

    /**
     * Side and armor kind come from the source only when source is non-null; otherwise both go
     * into the Hit as null.
     */
    protected void applyDamage(Entity target, int damage, boolean isCrit, Entity source,
        float ratio) {
        HealthComponent hit = hitMapper.get(target);
        Armor sourceArmor = source != null ? armorMapper.get(source) : null;
        Unit sourceState = source != null ? stateMapper.get(source) : null;
        hit.addHit(HealthComponent.Hit.obtain(damage, isCrit, source,
            sourceState != null ? sourceState.side : null, sourceArmor != null ? sourceArmor.kind
                   : null, ratio));
    }

    @Override protected void process(Entity e) {
        float delta = world.getDelta();
        AttackComponent damage = attackMapper.get(e);

        // A null targetKind lets every unit kind be hit; otherwise only units of exactly that kind
        // are hit.
        boolean anyTarget = damage.targetKind == null ? true : false;
        // A finished attack does no more work in process for as long as it stays in the world.
        if (damage.finished)
            return;

        EntityGroup queue = effectQueueMapper.getSafe(e);

        int amount = damage.value.get();
        // A positive value hits the opposite side and anything else hits the attacker's own side.
        // Example: value 10 targets the enemy side, while value -5 or 0 targets the attacker's
        // side.
        Side targetSide =
            (amount > 0 ? stateMapper.get(e).side.getOpposite()
                   : stateMapper.get(e).side);

        boolean isFinished = false;

        hitTargets.clear();

        switch (damage.type) {
            case Once_Aoe:
            case Stay_Once_Aoe: {
                // single aoe damage instance
                scanTargets.clear();
                targetFinder.collectOverlaps(e, targetSide, scanTargets);

                // One roll is shared by every target in this scan. The base is -amount, so value
                // 10 gives -10, and any roll result other than -10 marks the hit as critical.
                int actualDamage = UpgradeCalculator
                        .rollCritical(-amount, damage.critical, game.random);
                boolean isCrit = actualDamage != -amount;
                int count = scanTargets.size();
                for (int i = 0; i < count; i++) {
                    Entity target = scanTargets.get(i);
                    Unit state = stateMapper.get(target);
                    boolean isExhausted = isExhaustedNonHero(damage, target);
                    boolean isValidType =
                        anyTarget || damage.targetKind == state.kind;
                    if (isValidType) {
                        // Exhausted targets get MathUtils2.sign(actualDamage) in place of the full
                        // amount, and they are still added to the hit list.
                        applyDamage(target, isExhausted ? MathUtils2.sign(actualDamage)
                                : actualDamage, isCrit, e, 0);
                        hitTargets.add(target);

                        // count as used damage
                        damage.hitCount++;
                    }
                }
                // Once_Aoe finishes after its first frame even if it hit nothing. Stay_Once_Aoe
                // stays active until a frame whose scan finds at least one overlap, even if none
                // of those units matches the target kind.
                isFinished = damage.type == DamageType.Once_Aoe || scanTargets.size() > 0;
                break;
            }
            case Once_One: {
                // Once_One hits only the closest overlapping unit, with no exhaustion rule and no
                // hitCount change. If there is no such unit, or its kind does not match, the
                // attack stays unfinished and tries again next frame.
                Entity target = targetFinder.findClosestOverlap(e, targetSide);
                Unit state = target != null ? stateMapper.get(target) : null;
                boolean isValidType;
                if (target == null) {
                    isFinished = false;
                } else {
                    isValidType =
                        anyTarget || damage.targetKind == state.kind;
                    if (isValidType) {
                        int actualDamage =
                            UpgradeCalculator.rollCritical(-amount, damage.critical, game.random);
                        applyDamage(target, actualDamage, actualDamage != -amount, e, 0);
                        hitTargets.add(target);
                        isFinished = true;
                    } else {
                        // cannot hit target right now
                        isFinished = false;
                    }
                }
                break;
            }
            case LongLast: {
                // hitEntities is created on the first LongLast frame and reused after that.
                if (damage.hitEntities == null) {
                    damage.hitEntities = new Array<Entity>(false, 8);
                }
                scanTargets.clear();
                targetFinder.collectOverlaps(e, targetSide, scanTargets);

                int actualDamage =
                    UpgradeCalculator.rollCritical(-amount, damage.critical, game.random);
                boolean isCrit = actualDamage != -amount;
                int count = scanTargets.size();
                for (int i = 0; i < count; i++) {
                    Entity target = scanTargets.get(i);
                    Unit state = stateMapper.get(target);
                    boolean isExhausted = isExhaustedNonHero(damage, target);
                    boolean isValidType =
                        anyTarget || damage.targetKind == state.kind;
                    // hitEntities holds the units that overlapped on the previous frame. A unit
                    // that stays inside is therefore hit once, then skipped until a frame in which
                    // elapsed exceeds interval leaves the list empty. It is hit again on the frame
                    // after that.
                    boolean isPending = damage.hitEntities.contains(target, true);
                    if (isValidType && !isPending) {
                        damage.hitEntities.add(target);
                        applyDamage(target, isExhausted ? MathUtils2.sign(actualDamage)
                                : actualDamage, isCrit, e, 0);
                        hitTargets.add(target);

                        // count as used damage
                        damage.hitCount++;
                    }
                }

                // With interval 0 or less the list is refreshed every frame, so a unit is hit only
                // on a frame it newly enters the overlap. Units that leave drop out of the list
                // and are hit again when they come back. With interval 0.5, elapsed grows by delta
                // until it passes 0.5; then elapsed and hitCount reset and the list stays empty.
                damage.hitEntities.clear();
                if (damage.interval <= 0 || damage.elapsed <= damage.interval) {
                    damage.elapsed += delta;
                    for (Entity target : scanTargets) {
                        damage.hitEntities.add(target);
                    }
                } else {
                    damage.elapsed = 0;
                    damage.hitCount = 0;
                }

                // LongLast never marks itself finished in process.
                isFinished = false;
                break;
            }
            // LongLast_All and Once_All deal no damage in process and leave isFinished false.
            case LongLast_All: {
                break;
            }
            // Dead_Aoe does nothing in process; its damage is dealt in removed when the entity
            // leaves the world.
            case Dead_Aoe: {
                // the damage itself is dealt in removed()
                isFinished = true;
                break;
            }
            case Once_All: {
                break;
            }
        }

        // The hit units are handed to the attacker's EntityGroup only when there is at least one
        // hit and the attacker has such a component.
        if (hitTargets.size() > 0 && queue != null) {
            queue.addEntities(hitTargets);
        }

        damage.finished = isFinished;

        if (isFinished && damage.type.deleteAfterDone) {
            // When the type does not play dead after causing damage, DeadFactory.alive is cleared
            // before the entity is deleted.
            if (!damage.type.playDeadIfCausedDamage) {
                DeadFactory dead = deathMapper.getSafe(e);
                if (dead != null) {
                    dead.alive = false;
                }
            }
            e.deleteFromWorld();
        }
    }

    /**
     * Only Dead_Aoe does work here. Damage is credited to the entity in EntityRef2, which may be
     * null, rather than to the attacker itself. The ScaleRatio ratio is passed along, or 0 when
     * the attacker has no ScaleRatio.
     */
    @Override protected void removed(Entity e) {
        AttackComponent damage = attackMapper.get(e);
        boolean anyTarget = damage.targetKind == null ? true : false;
        if (damage.type == DamageType.Dead_Aoe) {
            EntityRef2 source = sourceMapper.getSafe(e);
            Entity sourceEntity = source != null ? source.entity : null;
            int amount = damage.value.get();
            Side targetSide =
                (amount > 0 ? stateMapper.get(e)
                        .side.getOpposite()
                       : stateMapper.get(e).side);

            hitTargets.clear();

            // The scan uses the removed entity's own overlaps and side, with the same side rule as
            // in process.
            scanTargets.clear();
            targetFinder.collectOverlaps(e, targetSide, scanTargets);

            int actualDamage =
                UpgradeCalculator.rollCritical(-amount, damage.critical, game.random);
            boolean isCrit = actualDamage != -amount;
            for (Entity target : scanTargets) {
                Unit state = stateMapper.get(target);
                // Exhaustion and hitCount follow the same per-target order as in process, so
                // maxHits can cut later targets in this one scan down to a sign value.
                boolean isExhausted = isExhaustedNonHero(damage, target);
                boolean isValidType =
                    anyTarget || damage.targetKind == state.kind;
                if (isValidType) {
                    ScaleRatio ratio = ratioMapper.getSafe(e);
                    applyDamage(target,
                        isExhausted ? MathUtils2.sign(actualDamage) : actualDamage, isCrit,
                        sourceEntity, ratio != null ? ratio.ratio : 0);
                    hitTargets.add(target);

                    // count as used damage
                    damage.hitCount++;
                }
            }

            EntityGroup queue = effectQueueMapper.getSafe(e);
            if (hitTargets.size() > 0 && queue != null) {
                queue.addEntities(hitTargets);
            }
        }
    }
}
