/*
 * Runs one battle unit's behaviour as a two-level state machine. Planners build a list of steps,
 * each step pushes movement, facing, wait or skill actions onto an ActionQueue, and those actions
 * move the unit along the lane's x axis. Each update advances the per-skill cooldown timers,
 * scaled by level, and runs the queue. When the queue is empty, the next pending step is applied,
 * or the level's planner is asked for a new plan. A planner first refreshes an AiContext snapshot
 * of neighbours, positions and lane edges; ActionAi then picks one of five cases, and SimpleAi or
 * AggressiveAi fill that case using random rolls and energy and cooldown checks. The step objects
 * are shared and reused, and the push helpers reconfigure them just before they are queued.
 */
package com.talvovex.slark.ingame.action;

import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.World;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.combat.BattleFieldSystem;
import com.talvovex.slark.component.Direction2D;
import com.talvovex.slark.component.HeroSkill;
import com.talvovex.slark.component.HitBox;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.Unit;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.ingame.BattleController;
import com.talvovex.slark.ingame.UpgradeCalculator;
import com.talvovex.slark.ingame.ai.Updatable;
import com.talvovex.slark.ingame.action.ai.AttackAi;
import com.talvovex.slark.ingame.action.ai.BurstShotUpgrade;
import com.talvovex.slark.ingame.action.ai.DefenseAi;
import com.talvovex.slark.ingame.action.ai.MultiTargetUpgrade;
import com.talvovex.slark.ingame.action.ai.PriorityShotUpgrade;
import com.talvovex.slark.ingame.action.ai.SpacingAi;
import com.talvovex.slark.ingame.action.ai.SpreadShotUpgrade;
import com.talvovex.slark.ingame.action.ai.TargetingTower;
import com.talvovex.slark.ingame.model.AiType;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.SuggestTarget;
import com.talvovex.slark.ingame.model.UpgradeData;

import java.util.LinkedList;
import java.util.Random;

/**
 * Also acts as the ActionQueue's factory: create builds every queued action by reflection and
 * hands it this AI and its own queue, so each action reaches the unit through owner.
 */
public abstract class UnitAi implements Updatable, ActionQueue.ActionFactory {

    /**
     * Base for planners bound to one owner. plan refreshes the shared AiContext and then delegates
     * to createSteps, so every subclass branch sees data from the current call.
     */
    public static abstract class PlannerBase implements Planner {

        protected UnitAi owner;
        /**
         * Length of the early phase in seconds, taken from levelCooldowns by the owner's level.
         */
        protected float threshold = 0f;

        public PlannerBase(UnitAi ai) {
            this.owner = ai;
            this.context = new AiContext();
            // Level 1 or 2 gives 60, level 3 gives 30 and level 4 gives 20. Level 5 or above is
            // clamped to the last entry, 10. The level must be at least 1, or the index goes
            // negative.
            this.threshold = levelCooldowns[Math.min(levelCooldowns.length - 1,
                    ai.level - 1)];
        }

        /**
         * Fills a fresh list with steps. The first step added with addFirst is the first one
         * UnitAi runs, because it takes steps from the end with pollLast.
         */
        protected abstract LinkedList<ActionStep> createSteps(AiContext ctx);

        @Override
        public LinkedList<ActionStep> plan() {
            // Refreshing before createSteps means all tests within one plan read the same
            // snapshot, even though the world may move on between plans.
            context.refresh(owner);

            return createSteps(context);
        }

        /**
         * True while the owner's elapsed time is at most threshold, inclusive; at level 3 that is
         * the first 30 seconds of updates. The result becomes the loop flag of pushed abilities,
         * and ApproachState uses that flag as stopWhenNotFacing.
         */
        protected boolean isEarlyPhase() {
            return owner.elapsedTime <= threshold;
        }

        /**
         * Pushes the ability with the attack flag off.
         */
        protected void useAbility(int index, LinkedList<ActionStep> out) {
            useAbility(false, index, out);
        }

        /**
         * The first argument becomes the attack flag, not the loop flag. The loop flag is always
         * the early-phase test.
         */
        protected void useAbility(boolean loop, int index,
                LinkedList<ActionStep> out) {
            owner.pushAbility(loop, index, isEarlyPhase(), out);
        }

        /**
         * Created once in the constructor and refilled by every plan call rather than rebuilt.
         */
        private AiContext context;
    }

    /**
     * Snapshot of one unit's surroundings, read through the owner's component mappers. The fields
     * are only as fresh as the last refresh.
     */
    public static class AiContext {

        public SpriteState unitTransform;
        public HitBox unitHitBox;
        public SpriteState enemyBaseTransform;
        public SpriteState towerTransform;
        public HitBox towerHitBox;
        public SpriteState frontTransform;
        public SpriteState nearestEnemyTransform;
        public SpriteState behindTransform;
        public int lastIndex;
        public int frontBucketCount;
        public int[] frontBuckets;
        public int behindLastIndex;
        public int behindBucketCount;
        public int[] behindBuckets;
        public Entity unit;
        public Entity enemyBase;
        public Entity towerEntity;
        public Entity frontEntity;
        public Entity nearestEnemy;
        public Entity behindEntity;
        public Side side;
        private UnitAi owner;

        public AiContext() {
        }

        /**
         * Tower fields are null when the controller returns no tower entity. Each neighbour's
         * transform is null when that neighbour is null, so callers must test the entity before
         * reading its transform.
         */
        public void refresh(UnitAi ai) {
            this.owner = ai;
            this.unit = ai.unit;
            this.unitHitBox = ai.hitBoxes.get(this.unit);
            this.unitTransform = ai.transforms.get(this.unit);
            this.enemyBase = ai.enemyBase;
            this.enemyBaseTransform = ai.transforms.get(this.enemyBase);
            this.towerEntity = ai.game.getTowerEntity();
            this.towerTransform = this.towerEntity != null
                    ? ai.transforms.get(this.towerEntity) : null;
            this.towerHitBox = this.towerEntity != null
                    ? ai.hitBoxes.get(this.towerEntity) : null;
            this.side = ai.side;

            // frontEntity is the lane neighbour searched on the unit's own side; behindEntity,
            // further down, uses the opposite side.
            this.frontEntity = ai.lane.findNeighbor(this.unit, this.side);
            this.frontTransform = this.frontEntity != null
                    ? ai.transforms.get(this.frontEntity) : null;

            // Left units take the last entity on their side and Right units take the first, both
            // searched relative to this unit.
            if (this.side == Side.Left) {
                this.nearestEnemy = ai.lane.findLastEntityOnSide(this.side,
                        this.unit);
            } else {
                this.nearestEnemy = ai.lane.findFirstEntityOnSide(this.side,
                        this.unit);
            }

            this.nearestEnemyTransform = this.nearestEnemy != null
                    ? ai.transforms.get(this.nearestEnemy) : null;
            // Is -1 when the side holds no entities.
            this.lastIndex = ai.lane.getSideCount(this.side) - 1;

            // New five-slot arrays on every refresh. countBuckets fills them and returns the count
            // that is kept in the matching field.
            this.frontBuckets = new int[5];
            this.frontBucketCount = ai.lane.countBuckets(this.side,
                    this.frontBuckets, this.unit);

            this.behindEntity = ai.lane.findNeighbor(this.unit, this.side
                    .getOpposite());
            this.behindTransform = this.behindEntity != null
                    ? ai.transforms.get(this.behindEntity) : null;
            this.behindLastIndex = ai.lane
                    .getSideCount(this.side.getOpposite()) - 1;

            this.behindBuckets = new int[5];
            // Unlike the front buckets, the opposite side is counted relative to the enemy base,
            // not the unit.
            this.behindBucketCount = ai.lane.countBuckets(
                    this.side.getOpposite(), this.behindBuckets, this.enemyBase);
        }

        /**
         * Uses |hitBox.x|, so the result ignores flipping. For x 100, offset -20 and half width 30
         * this gives 50, and backEdgeX gives 150.
         */
        public static float frontEdgeX(SpriteState transform, HitBox hitBox) {
            return transform.x - Math.abs(hitBox.x) - hitBox.halfWidth;
        }

        /**
         * Mirror of frontEdgeX: the largest x the hit box reaches, again ignoring the sign of the
         * offset.
         */
        public static float backEdgeX(SpriteState transform, HitBox hitBox) {
            return transform.x + Math.abs(hitBox.x) + hitBox.halfWidth;
        }

        /**
         * forward means travel toward smaller x. With a lane min x of -1000, a unit moving that
         * way is blocked once its front edge is at or below -950; moving the other way, it is
         * blocked once its back edge reaches max x minus 50.
         */
        public static boolean isBlockedByEdge(UnitAi ai, SpriteState transform,
                HitBox hitBox, boolean forward) {
            if (forward) {
                return frontEdgeX(transform, hitBox) <= ai.lane.getMinX()
                        + edgeMargin;
            } else {
                return backEdgeX(transform, hitBox) >= ai.lane.getMaxX()
                        - edgeMargin;
            }
        }

        /**
         * True with no front neighbour, or when the x distance is strictly greater than range; at
         * exactly range it is false.
         */
        public boolean hasNoFriendlyInRange(float range) {
            return frontEntity == null
                    || Math.abs(unitTransform.x - frontTransform.x) > range;
        }

        /**
         * Same test against the behind neighbour.
         */
        public boolean hasNoEnemyInRange(float range) {
            return behindEntity == null
                    || Math.abs(unitTransform.x - behindTransform.x) > range;
        }

        /**
         * Strict less-than. At a distance equal to range, both this and hasNoEnemyInRange return
         * false: with range 300, a distance of 300 gives false here and 299 gives true.
         */
        public boolean hasEnemyInRange(float range) {
            return behindEntity != null
                    && Math.abs(unitTransform.x - behindTransform.x) < range;
        }

        /**
         * Tests only the edge on the unit's own side, whichever way it will move. Left compares
         * the front edge with min x plus 50; Right compares the back edge with max x minus 50.
         */
        public boolean isClearOfEdge() {
            if (side == Side.Left) {
                return frontEdgeX(unitTransform, unitHitBox) > owner.lane
                        .getMinX() + edgeMargin;
            } else {
                return backEdgeX(unitTransform, unitHitBox) < owner.lane
                        .getMaxX() - edgeMargin;
            }
        }

        /**
         * Judged by position, not by flipX. A Left unit counts as facing forward only at x below
         * zero, and a Right unit only above zero; an x of exactly zero is false for both.
         */
        public boolean isFacingForward() {
            if (side == Side.Left) {
                return unitTransform.x < 0;
            } else {
                return unitTransform.x > 0;
            }
        }

        /**
         * Fixed 400-unit range, applied to the front neighbour.
         */
        public boolean hasNoFriendlyNear() {
            return hasNoFriendlyInRange(400);
        }

        /**
         * True when nearestEnemy is null or the unit is already past it. For Left that means the
         * unit's x is greater; for Right, smaller.
         */
        public boolean hasNoEnemyLane() {
            if (side == Side.Left) {
                return nearestEnemy == null
                        || this.unitTransform.x > nearestEnemyTransform.x;
            } else {
                return nearestEnemy == null
                        || this.unitTransform.x < nearestEnemyTransform.x;
            }
        }

        /**
         * Same 400-unit range, applied to the behind neighbour.
         */
        public boolean hasNoEnemyNear() {
            return hasNoEnemyInRange(400);
        }

        /**
         * Strict 300-unit range on the behind neighbour; SimpleAi and AggressiveAi use it to
         * choose close-range casts.
         */
        public boolean isEnemyClose() {
            return hasEnemyInRange(300);
        }

    }

    /**
     * Returns the steps for the next plan. UnitAi treats a null or empty result as a half-second
     * wait.
     */
    public static interface Planner {

        public LinkedList<ActionStep> plan();

    }

    /**
     * Plain holder of one skill's index, details and category values, all set by the constructor.
     */
    public static class AbilityConfig {

        public enum Mode {
            Single, Multiple
        }

        public enum Range {
            Short, Medium, Long
        }

        public enum Lanes {
            Mono, Bi
        }

        public enum Priority {
            Low, Medium, High
        }

        public enum Level {
            Low, Medium, High
        }

        public int index;
        public DynamicData.SkillDetails details;
        public Range range;
        public Level level;
        public Lanes lanes;
        public boolean enabled;
        public Mode mode;
        public Priority priority;

        public AbilityConfig(int index, DynamicData.SkillDetails details, Range range,
                Level level, Lanes lanes, boolean enabled, Mode mode,
                Priority priority) {
            super();
            this.index = index;
            this.details = details;
            this.range = range;
            this.level = level;
            this.lanes = lanes;
            this.enabled = enabled;
            this.mode = mode;
            this.priority = priority;
        }

    }

    /**
     * One-update action that turns the unit toward its nearest opposite-side lane neighbour, then
     * pops.
     */
    public static class FaceEnemyState extends ActionQueue.QueuedAction {

        public FaceEnemyState(UnitAi ai, ActionQueue queue) {
            super(ai, queue);
        }

        /**
         * Empty argument array; onStart reads nothing.
         */
        public static Object[] makeNoArgs() {
            return new Object[] {};
        }

        @Override
        public void onStart(Object[] args) {

        }

        @Override
        public void onPop() {

        }

        /**
         * Turning is skipped when the unit cannot move or has no neighbour, but the action still
         * pops on this update.
         */
        @Override
        public void update(float delta) {
            Unit uState = owner.getUnit(owner.getUnitEntity());

            Entity enemyEntity = owner.getLane().findNeighbor(
                    owner.getUnitEntity(), owner.getSide().getOpposite());

            if (uState.state.canMove && enemyEntity != null) {
                {
                    SpriteState uTransform = owner.getTransform(owner
                            .getUnitEntity());
                    HitBox hitBox = owner.getHitBox(owner.getUnitEntity());
                    float unitX = uTransform.x;
                    // The turn point is the unit's x plus the hit-box offset after applyFlip, so
                    // facing is decided relative to the box rather than the sprite origin.
                    float unitXWithEdge = unitX
                            + uTransform.applyFlip(hitBox.x);
                    SpriteState eTransform = owner.getTransform(enemyEntity);
                    // flipX ends true when the enemy lies at a smaller x than that point, and
                    // false otherwise, including when the two are equal.
                    uTransform.flipX = eTransform.x < unitXWithEdge;
                }
            }

            // Pops unconditionally, so the action lasts exactly one update.
            queue.pop();
        }
    }

    /**
     * One-update action that turns the unit toward the enemy base.
     */
    public static class FaceTargetState extends ActionQueue.QueuedAction {

        public FaceTargetState(UnitAi ai, ActionQueue queue) {
            super(ai, queue);
        }

        public static Object[] makeNoArgs() {
            return new Object[] {};
        }

        @Override
        public void onStart(Object[] args) {

        }

        @Override
        public void onPop() {

        }

        @Override
        public void update(float delta) {
            Unit uState = owner.getUnit(owner.getUnitEntity());
            Unit tState = owner.getUnit(owner.getEnemyBaseEntity());

            // Needs a unit that can move and a base whose canBeSeen flag is set; otherwise facing
            // is left as it is.
            if (uState.state.canMove && tState.state.canBeSeen) {
                SpriteState uTransform = owner.getTransform(owner.getUnitEntity());
                SpriteState tTransform = owner.getTransform(owner.getEnemyBaseEntity());
                // flipX is true when the base is at a smaller x than the unit.
                uTransform.flipX = tTransform.x < uTransform.x;
            }

            queue.pop();
        }
    }

    /**
     * Walks the unit toward a target until it is within range, stopping early on a stall, a failed
     * facing check or a lane edge. Only velocity.x is written, set to plus or minus
     * velocity.length or to zero.
     */
    public static class ApproachState extends ActionQueue.QueuedAction {

        /**
         * Enemy base unless this is Unit, in which case a lane entity is chosen again on every
         * update.
         */
        protected SuggestTarget suggestTarget;
        /**
         * Arrival distance, read through get on every update.
         */
        protected SimpleEncryptedInteger range;
        /**
         * When true, the action stays queued while the unit cannot move, instead of popping.
         */
        protected boolean reverse;
        /**
         * Used for Unit targets only: true takes the nearest opposite-side neighbour, false the
         * first or last entity on the unit's own side.
         */
        protected boolean neighbor;
        protected boolean stopWhenNotFacing;
        /**
         * x seen on the previous update. Float.MAX_VALUE after onStart, so the first update never
         * counts as a stall.
         */
        private float lastX;

        public ApproachState(UnitAi ai, ActionQueue queue) {
            super(ai, queue);
        }

        /**
         * Fixes reverse to false and neighbor to true.
         */
        public static Object[] makeArgs(SimpleEncryptedInteger range,
                SuggestTarget suggestTarget, boolean stopWhenNotFacing) {
            return makeArgs(false, range, suggestTarget, true,
                    stopWhenNotFacing);
        }

        /**
         * Fixes neighbor to true.
         */
        public static Object[] makeArgs(boolean reverse,
                SimpleEncryptedInteger range, SuggestTarget suggestTarget,
                boolean stopWhenNotFacing) {
            return makeArgs(reverse, range, suggestTarget, true,
                    stopWhenNotFacing);
        }

        /**
         * Positions must match onStart: reverse, range, suggestTarget, neighbor,
         * stopWhenNotFacing. A changed order fails with a ClassCastException there.
         */
        public static Object[] makeArgs(boolean reverse,
                SimpleEncryptedInteger range, SuggestTarget suggestTarget,
                boolean neighbor, boolean stopWhenNotFacing) {
            return new Object[] { reverse, range, suggestTarget, neighbor,
                    stopWhenNotFacing, };
        }

        /**
         * Reads each argument by position; a null in a boolean slot throws when it is unboxed.
         */
        @Override
        public void onStart(Object[] args) {
            this.reverse = (Boolean) args[0];
            this.range = (SimpleEncryptedInteger) args[1];
            this.suggestTarget = (SuggestTarget) args[2];
            this.neighbor = (Boolean) args[3];
            this.stopWhenNotFacing = (Boolean) args[4];
            this.lastX = Float.MAX_VALUE;
        }

        @Override
        public void onPop() {

        }

        @Override
        public void update(float delta) {
            Entity uEntity = owner.unit;
            Unit uState = owner.getUnit(uEntity);
            if (uState.state.canMove) {
                {
                    SpriteState uTransform = owner.getTransform(uEntity);

                    Entity target = owner.enemyBase;

                    // The target is re-chosen on every update, so it follows whichever entity
                    // currently matches.
                    if (suggestTarget == SuggestTarget.Unit) {
                        if (neighbor) {
                            target = owner.lane.findNeighbor(uEntity,
                                    owner.side.getOpposite());
                        } else if (owner.getSide() == Side.Left) {
                            target = owner.lane.findLastEntityOnSide(
                                    owner.side, uEntity);
                        } else {
                            target = owner.lane.findFirstEntityOnSide(
                                    owner.side, uEntity);
                        }
                    }

                    // An x identical to the one recorded on the last update ends the action. This
                    // check runs before the null-target and range tests.
                    if (uTransform.x == lastX) {
                        // avoid being stuck
                        queue.pop();
                        return;
                    }

                    {
                        Direction2D velocity = owner.getVelocity(uEntity);

                        // With no target, the unit stops and the action ends.
                        if (target == null) {
                            velocity.x = 0;
                            queue.pop();
                        } else {
                            SpriteState targetTransform = owner
                                    .getTransform(target);
                            // Arrives when within range, inclusive.
                            if (Math.abs(uTransform.x - targetTransform.x) <= range
                                    .get()) {
                                // With range 150, a unit at 400 and a target at 260 are 140 apart,
                                // so the unit arrives here; at 200 apart it keeps walking.
                                velocity.x = 0;
                                queue.pop();
                            } else if (stopWhenNotFacing
                                    && !owner.isFacingEnemy(uTransform, uState)) {
                                // Reached only when stopWhenNotFacing is set and isFacingEnemy
                                // fails, that is, the unit is on the wrong side of x zero for its
                                // Unit side.
                                velocity.x = 0;
                                queue.pop();
                            } else if (AiContext.isBlockedByEdge(owner,
                                    uTransform, owner.getHitBox(uEntity),
                                    uTransform.x > targetTransform.x)) {
                                // The edge test looks in the direction of travel: a unit to the
                                // right of its target moves toward smaller x, so the min-x edge is
                                // checked.
                                velocity.x = 0;
                                queue.pop();
                            } else {
                                // The sign points toward the target. Equal x would give -1, but
                                // the range test already catches that case for any range of zero
                                // or more.
                                velocity.x = velocity.length
                                        * (uTransform.x < targetTransform.x ? 1
                                                : -1);
                            }

                            // Recorded only when a target existed, even on an update that popped.
                            lastX = uTransform.x;
                        }
                    }
                }
            } else {
                // Without reverse, the action ends at once when the unit cannot move; with
                // reverse, it waits for movement to return.
                if (!reverse)
                    queue.pop();
            }
        }
    }

    /**
     * Walks toward a fixed x in a direction fixed at onStart. It ends within 10 units of that x,
     * at a lane edge, on a stall, or when the facing check fails.
     */
    public static class MoveDirectionState extends ActionQueue.QueuedAction {

        /**
         * Absolute destination x.
         */
        protected float x;
        /**
         * -1 when the unit starts to the right of x, otherwise +1, including when it starts
         * exactly on x.
         */
        protected int direction;
        protected boolean stopWhenNotFacing;
        private float lastX;

        public MoveDirectionState(UnitAi ai, ActionQueue queue) {
            super(ai, queue);
        }

        /**
         * Order is x, then stopWhenNotFacing, matching onStart.
         */
        public static Object[] makeArgs(float x, boolean stopWhenNotFacing) {
            return new Object[] { x, stopWhenNotFacing, };
        }

        @Override
        public void onStart(Object[] args) {
            this.x = (Float) args[0];
            this.stopWhenNotFacing = (Boolean) args[1];
            // The direction is chosen once. A unit at 300 with x 100 gets -1, and the action ends
            // once the unit is between 90 and 110; a unit that steps past that window keeps going
            // the same way.
            this.direction = owner.getTransform(owner.getUnitEntity()).x > this.x ? -1
                    : 1;
            this.lastX = Float.MAX_VALUE;
        }

        @Override
        public void onPop() {
        }

        @Override
        public void update(float delta) {
            final Entity uEntity = owner.getUnitEntity();
            final Unit uState = owner.getUnit(uEntity);
            if (uState.state.canMove) {
                {
                    SpriteState uTransform = owner.getTransform(uEntity);
                    Direction2D velocity = owner.getVelocity(uEntity);
                    // No movement since the previous update ends the action.
                    if (lastX == uTransform.x) {
                        queue.pop();
                        return;
                    }

                    // 10 units either side, inclusive.
                    if (Math.abs(uTransform.x - this.x) <= 10f) {
                        velocity.x = 0;
                        queue.pop();
                    } else if (stopWhenNotFacing
                            && !owner.isFacingEnemy(uTransform, uState)) {
                        velocity.x = 0;
                        queue.pop();
                    } else if (AiContext.isBlockedByEdge(owner, uTransform,
                            owner.getHitBox(uEntity), this.direction < 0)) {
                        velocity.x = 0;
                        queue.pop();
                    } else {
                        velocity.x = velocity.length * this.direction;
                    }

                    lastX = uTransform.x;
                }
            } else {
                // Ends immediately when the unit cannot move.
                queue.pop();
            }
        }
    }

    /**
     * Moves the unit away from a target until the two are at least range apart. It has the same
     * stall, facing and edge stops as ApproachState, but no reverse option.
     */
    public static class RetreatState extends ActionQueue.QueuedAction {

        protected SuggestTarget suggestTarget;
        protected SimpleEncryptedInteger range;
        protected boolean neighbor;
        protected boolean stopWhenNotFacing;
        private float lastX;

        public RetreatState(UnitAi ai, ActionQueue queue) {
            super(ai, queue);
        }

        /**
         * Fixes neighbor to true.
         */
        public static Object[] makeArgs(SimpleEncryptedInteger range,
                SuggestTarget suggestTarget, boolean stopWhenNotFacing) {
            return new Object[] { range, suggestTarget, true,
                    stopWhenNotFacing, };
        }

        /**
         * Order is range, suggestTarget, neighbor, stopWhenNotFacing. There is no reverse slot,
         * unlike ApproachState.
         */
        public static Object[] makeArgs(SimpleEncryptedInteger range,
                SuggestTarget suggestTarget, boolean neighbor,
                boolean stopWhenNotFacing) {
            return new Object[] { range, suggestTarget, neighbor,
                    stopWhenNotFacing, };
        }

        @Override
        public void onStart(Object[] args) {
            this.range = (SimpleEncryptedInteger) args[0];
            this.suggestTarget = (SuggestTarget) args[1];
            this.neighbor = (Boolean) args[2];
            this.stopWhenNotFacing = (Boolean) args[3];
            this.lastX = Float.MAX_VALUE;
        }

        @Override
        public void onPop() {

        }

        @Override
        public void update(float delta) {
            Entity uEntity = owner.unit;
            Unit uState = owner.getUnit(uEntity);
            if (uState.state.canMove) {
                {
                    SpriteState uTransform = owner.getTransform(uEntity);

                    Entity target = owner.enemyBase;

                    // Same target choice as ApproachState, made again on every update.
                    if (suggestTarget == SuggestTarget.Unit) {
                        if (neighbor) {
                            target = owner.lane.findNeighbor(uEntity,
                                    owner.side.getOpposite());
                        } else if (owner.getSide() == Side.Left) {
                            target = owner.lane.findLastEntityOnSide(
                                    owner.side, uEntity);
                        } else {
                            target = owner.lane.findFirstEntityOnSide(
                                    owner.side, uEntity);
                        }
                    }

                    if (uTransform.x == lastX) {
                        // avoid being stuck
                        queue.pop();
                        return;
                    }

                    {
                        Direction2D velocity = owner.getVelocity(uEntity);

                        if (target == null) {
                            velocity.x = 0;
                            queue.pop();
                        } else {
                            SpriteState targetTransform = owner
                                    .getTransform(target);
                            // Done once the distance reaches range, inclusive.
                            if (Math.abs(uTransform.x - targetTransform.x) >= this.range
                                    .get()) {
                                // With range 200, a unit at 100 and a target at 250 are 150 apart,
                                // so the unit keeps walking toward smaller x; at 50 the distance
                                // is 200 and it stops here.
                                velocity.x = 0;
                                queue.pop();
                            } else if (stopWhenNotFacing
                                    && !owner.isFacingEnemy(uTransform, uState)) {
                                velocity.x = 0;
                                queue.pop();
                            } else if (AiContext.isBlockedByEdge(owner,
                                    uTransform, owner.getHitBox(uEntity),
                                    uTransform.x < targetTransform.x)) {
                                velocity.x = 0;
                                queue.pop();
                            } else {
                                // The sign points away from the target; at equal x the unit moves
                                // toward larger x.
                                velocity.x = velocity.length
                                        * (uTransform.x < targetTransform.x ? -1
                                                : 1);
                            }

                            lastX = uTransform.x;
                        }
                    }
                }
            } else {
                {
                    // Ends immediately when the unit cannot move.
                    queue.pop();
                }
            }
        }

    }

    /**
     * Walks toward the first or last entity on the unit's own side for at most duration seconds,
     * stopping within 50 units of it.
     */
    public static class ChaseState extends ActionQueue.QueuedAction {

        protected float duration;
        protected boolean stopWhenNotFacing;
        /**
         * Seconds counted only on updates where a target exists.
         */
        protected float elapsed;

        public ChaseState(UnitAi ai, ActionQueue queue) {
            super(ai, queue);
        }

        public static Object[] makeArgs(float duration, boolean stopWhenNotFacing) {
            return new Object[] { duration, stopWhenNotFacing, };
        }

        @Override
        public void onStart(Object[] args) {
            this.duration = (Float) args[0];
            this.stopWhenNotFacing = (Boolean) args[1];
            this.elapsed = 0;
        }

        @Override
        public void onPop() {
        }

        @Override
        public void update(float delta) {
            final Entity uEntity = owner.getUnitEntity();
            final Unit uState = owner.getUnit(uEntity);

            if (uState.state.canMove) {

                SpriteState uTransform = owner.getTransform(uEntity);
                Direction2D velocity = owner.getVelocity(uEntity);

                // Left units take the last entity and Right units the first, relative to this
                // unit, on every update.
                Entity directTarget;
                if (owner.getSide() == Side.Left) {
                    directTarget = owner.getLane().findLastEntityOnSide(
                            owner.getSide(), uEntity);
                } else {
                    directTarget = owner.getLane().findFirstEntityOnSide(
                            owner.getSide(), uEntity);
                }

                if (directTarget == null) {
                    velocity.x = 0;
                    queue.pop();
                } else {
                    SpriteState dtTransform = owner.getTransform(directTarget);

                    elapsed += delta;

                    // The facing check comes first, then distance, then the edge.
                    if (stopWhenNotFacing
                            && !owner.isFacingEnemy(uTransform, uState)) {
                        velocity.x = 0;
                        queue.pop();
                    } else if (Math.abs(uTransform.x - dtTransform.x) <= 50f) {
                        velocity.x = 0;
                        queue.pop();
                    } else if (AiContext.isBlockedByEdge(owner, uTransform,
                            owner.getHitBox(uEntity), uTransform.x > dtTransform.x)) {
                        velocity.x = 0;
                        queue.pop();
                    } else {
                        // Velocity is set even on the update that times out; the check below then
                        // zeroes it. With duration 1 and updates of 0.4 seconds, the third update
                        // reaches 1.2 and ends the chase.
                        velocity.x = velocity.length
                                * (uTransform.x < dtTransform.x ? 1 : -1);

                        if (elapsed >= duration) {
                            velocity.x = 0;
                            queue.pop();
                        }
                    }

                }
            } else {
                queue.pop();
            }
        }
    }

    /**
     * Casts one hero skill and stays queued while the skill runs. Without repeat, it ends on the
     * first update where no skill was selected; with repeat, it retries the cast until duration
     * seconds pass.
     */
    public static class SkillState extends ActionQueue.QueuedAction {
        protected boolean enabled;
        protected boolean repeat;
        protected int skillIndex;
        /**
         * Used only with repeat, as the retry window.
         */
        protected float duration;
        protected float elapsed;
        /**
         * Set once the skill has been selected on the hero. From then on, the action ends when the
         * hero reports no skill.
         */
        protected boolean selected;

        public SkillState(UnitAi ai, ActionQueue queue) {
            super(ai, queue);
        }

        /**
         * Fixes repeat to false.
         */
        public static Object[] makeArgs(int skillIndex, float duration) {
            return new Object[] { false, skillIndex, duration };
        }

        /**
         * Order is loop, skillIndex, duration; loop lands in repeat.
         */
        public static Object[] makeArgs(boolean loop, int skillIndex,
                float duration) {
            return new Object[] { loop, skillIndex, duration };
        }

        /**
         * Casting needs castable and, for a skill with a cost, a unit that is not silenced. Energy is
         * spent and the cooldown reset even when the enemy base is not targetable and no skill
         * gets selected.
         */
        private void tryConsumeResource() {
            HeroSkill hSkill = owner.getHeroSkill(owner.getUnitEntity());
            Unit uState = owner.getUnit(owner.getUnitEntity());
            // Rounded to the nearest whole number: 12.5 becomes 13, and 0.4 becomes 0, which
            // counts as zero cost for the silence test.
            int manaCost = Math.round(owner.costs[skillIndex]);

            // Neither energy nor cooldown is checked here; only the castable flag and silence
            // decide.
            if (uState.state.canUseSkill
                    && (manaCost == 0 || !uState.silenced)) {
                {
                    if (owner.getUnit(owner.enemyBase).state.canBeSeen) {
                        hSkill.selectSkill(skillIndex);
                        selected = true;
                    }
                    hSkill.energy.subtract(manaCost);
                    owner.resetCooldown(skillIndex);
                }

            }
        }

        /**
         * Resets the run flags and then attempts the cast immediately, before the first update.
         */
        @Override
        public void onStart(Object[] args) {
            this.repeat = (Boolean) args[0];
            this.skillIndex = (Integer) args[1];
            this.duration = (Float) args[2];
            this.enabled = true;
            this.selected = false;
            this.elapsed = 0f;

            tryConsumeResource();
        }

        @Override
        public void onPop() {

        }

        @Override
        public void update(float delta) {
            // enabled stops further work after the negative-index exit.
            if (!enabled) {
                return;
            }

            if (skillIndex < 0) {
                enabled = false;
                queue.pop();

                return;
            }

            // elapsed grows whether or not a skill was selected.
            elapsed += delta;

            if (selected) {
                {
                    HeroSkill hSkill = owner
                            .getHeroSkill(owner.getUnitEntity());

                    // Pops once the hero has no skill, which ends the action after the selected
                    // skill finishes.
                    if (!hSkill.hasSkill()) {
                        queue.pop();
                    }
                }
            } else {
                // Each retry that passes the cast test spends energy and resets the cooldown
                // again, whether or not it selects the skill. With duration 2 and updates of 0.5
                // seconds, retries happen at 0.5, 1 and 1.5, and the pop comes at 2.
                if (repeat && elapsed < duration) {
                    tryConsumeResource();
                } else {
                    queue.pop();
                }
            }
        }

    }

    /**
     * Adds up delta until duration is reached, then pops once.
     */
    public static class WaitState extends ActionQueue.QueuedAction {

        protected boolean enabled;
        protected float elapsed;
        protected float duration;

        public WaitState(UnitAi ai, ActionQueue queue) {
            super(ai, queue);
        }

        public static Object[] makeArgs(float duration) {
            return new Object[] { duration };
        }

        @Override
        public void onStart(Object[] args) {
            this.duration = (Float) args[0];
            this.elapsed = 0f;
            this.enabled = true;
        }

        @Override
        public void onPop() {

        }

        @Override
        public void update(float delta) {
            if (!enabled) {
                return;
            }

            elapsed += delta;

            // Inclusive. A duration of 0.5 with updates of 0.2 seconds pops on the third update,
            // at 0.6; a duration of zero or less pops on the first.
            if (elapsed >= duration) {
                enabled = false;
                queue.pop();
            }
        }

    }

    // Walks back toward the own side until the unit is behind the nearest unit of its side
    public static class HoldPositionState extends ActionQueue.QueuedAction {

        /**
         * x seen on the previous update. Float.MAX_VALUE after onStart, so the first update never
         * counts as a stall.
         */
        float lastX;

        public HoldPositionState(UnitAi ai, ActionQueue queue) {
            super(ai, queue);
        }

        public static Object[] makeNoArgs() {
            return new Object[] {};
        }

        @Override
        public void onStart(Object[] args) {
            this.lastX = Float.MAX_VALUE;
        }

        @Override
        public void onPop() {

        }

        /**
         * The target is found again on every update. With no target, passed is false, so the unit
         * walks until it stalls or meets the edge.
         */
        @Override
        public void update(float delta) {
            final Entity uEntity = owner.getUnitEntity();
            if (owner.getUnit(uEntity).state.canMove) {
                SpriteState uTransform = owner.getTransform(uEntity);
                Direction2D velocity = owner.getVelocity(uEntity);

                Entity target;
                if (owner.side == Side.Left) {
                    target = owner.lane.findLastEntityOnSide(owner.side, uEntity);
                } else {
                    target = owner.lane.findFirstEntityOnSide(owner.side, uEntity);
                }

                boolean passed;
                if (target != null) {
                    SpriteState targetTransform = owner.getTransform(target);
                    if (owner.side == Side.Left) {
                        passed = targetTransform.x > uTransform.x;
                    } else {
                        passed = targetTransform.x < uTransform.x;
                    }
                } else {
                    passed = false;
                }

                // The stall check runs after passed is computed but before it is acted on.
                if (uTransform.x == lastX) {
                    queue.pop();
                    return;
                }

                if (passed) {
                    velocity.x = 0;
                    queue.pop();
                } else if (AiContext.isBlockedByEdge(owner, uTransform,
                        owner.getHitBox(uEntity), owner.side == Side.Left)) {
                    // Left units move toward smaller x, so they test the min-x edge; Right units
                    // test the max-x edge.
                    velocity.x = 0;
                    queue.pop();
                } else {
                    // Any side other than Right moves toward smaller x.
                    velocity.x = velocity.length
                            * (owner.side != Side.Right ? -1 : 1);
                }

                lastX = uTransform.x;
            } else {
                // Ends immediately when the unit cannot move.
                queue.pop();
            }
        }

    }

    /**
     * Step that sends the unit to the absolute x set by setOffset, optionally turning toward the
     * enemy base first. Its loop flag becomes the move's stopWhenNotFacing.
     */
    public static class MoveToGuardState extends ActionState {

        protected boolean faceFirst;
        /**
         * Absolute x, default 0.
         */
        protected float x = 0;

        public MoveToGuardState(UnitAi ai, boolean faceFirst) {
            super(ai);
            this.faceFirst = faceFirst;
        }

        @Override
        public void apply(ActionQueue queue) {
            if (faceFirst) {
                queue.push(queue.createWithArgs(FaceTargetState.class, FaceTargetState.makeNoArgs()));
            }

            queue.push(queue.createWithArgs(
                    MoveDirectionState.class,
                    MoveDirectionState.makeArgs(x, loop)));
        }

        public void setOffset(float x) {
            this.x = x;
        }

    }

    /**
     * Step that moves the unit range units from where it stands when apply runs: toward smaller x
     * for Left, toward larger x for Right.
     */
    public static class MoveToPointState extends ActionStep {

        protected float range;
        protected boolean faceFirst;

        public MoveToPointState(UnitAi ai, float range, boolean faceFirst) {
            super(ai);
            this.range = range;
            this.faceFirst = faceFirst;
        }

        @Override
        public void apply(ActionQueue queue) {
            SpriteState uTransform = owner
                    .getTransform(owner.getUnitEntity());
            float target;
            if (owner.getSide() == Side.Left) {
                // A Left unit at 300 with range 150 targets 150; a Right unit at -300 targets
                // -150.
                target = uTransform.x - range;
            } else {
                target = uTransform.x + range;
            }

            if (faceFirst) {
                queue.push(queue.createWithArgs(FaceTargetState.class, FaceTargetState.makeNoArgs()));
            }

            // This move never stops on the facing check.
            queue.push(queue.createWithArgs(
                    MoveDirectionState.class,
                    MoveDirectionState.makeArgs(target, false)));
        }

        public void setRange(float range) {
            this.range = range;
        }
    }

    /**
     * Step that queues a single WaitState for duration seconds.
     */
    public static class TimedWaitState extends ActionStep {

        private float duration;

        public TimedWaitState(UnitAi ai, float duration) {
            super(ai);
            this.duration = duration;
        }

        @Override
        public void apply(ActionQueue queue) {
            queue.push(queue.createWithArgs(WaitState.class, WaitState.makeArgs(duration)));
        }

        public void setDuration(float duration) {
            this.duration = duration;
        }
    }

    /**
     * Step that queues a half-second wait, a turn toward the enemy base and a HoldPositionState,
     * in that push order.
     */
    public static class ReturnState extends ActionStep {

        public ReturnState(UnitAi ai) {
            super(ai);
        }

        @Override
        public void apply(ActionQueue queue) {
            queue.push(queue.createWithArgs(WaitState.class, WaitState.makeArgs(0.5f)));
            queue.push(queue.createWithArgs(FaceTargetState.class, FaceTargetState.makeNoArgs()));
            queue.push(queue.createWithArgs(HoldPositionState.class, HoldPositionState.makeNoArgs()));
        }

    }

    /**
     * Step that queues a quarter-second wait and a chase of up to one second.
     */
    public static class IdleState extends ActionState {

        public IdleState(UnitAi ai) {
            super(ai);
            // Starts false; pushIdle overwrites it before each use.
            loop = false;
        }

        @Override
        public void apply(ActionQueue queue) {
            queue.push(queue.createWithArgs(WaitState.class, WaitState.makeArgs(0.25f)));
            // The int 1 widens to 1f, so the Float cast in onStart holds; loop becomes
            // stopWhenNotFacing.
            queue.push(queue.createWithArgs(
                    ChaseState.class,
                    ChaseState.makeArgs(1, loop)
                    ));
        }
    }

    /**
     * Step that keeps the unit about range units from the first or last own-side entity. It
     * approaches when farther than range plus 50, retreats when nearer than range minus 50, and
     * otherwise only waits and turns.
     */
    public static class EngageState extends ActionState {

        private int range;

        public EngageState(UnitAi ai, int range) {
            super(ai);
            this.range = range;
            loop = false;
        }

        @Override
        public void apply(ActionQueue queue) {
            Side side = owner.getSide();
            Entity unit = owner.getUnitEntity();
            Entity enemy;
            if (side == Side.Left) {
                enemy = owner.getLane().findLastEntityOnSide(side, unit);
            } else {
                enemy = owner.getLane().findFirstEntityOnSide(side, unit);
            }

            // When no entity is found, it queues only a half-second wait and a turn toward the
            // base.
            if (enemy == null) {
                queue.push(queue.createWithArgs(WaitState.class, WaitState.makeArgs(0.5f)));
                queue.push(queue.createNoArgs(FaceTargetState.class));
            } else {
                queue.push(queue.createWithArgs(WaitState.class, WaitState.makeArgs(0.3f)));
                queue.push(queue.createNoArgs(FaceTargetState.class));

                SpriteState uTransform = owner.getTransform(unit);
                SpriteState eTransform = owner.getTransform(enemy);
                float distance = Math.abs(uTransform.x - eTransform.x);
                if (side == Side.Left) {
                    if (uTransform.x < eTransform.x) {
                        // With range 200, a distance of 300 approaches until within 200, a
                        // distance of 120 retreats until 200 apart, and anything from 150 to 250
                        // queues no move. The approach and retreat choose their own target on each
                        // update as the opposite-side neighbour, which need not be the entity
                        // measured here.
                        if (distance > range + 50) {
                            queue.push(queue.createWithArgs(
                                    ApproachState.class,
                                    ApproachState.makeArgs(new SimpleEncryptedInteger(range), SuggestTarget.Unit, false)));
                        } else if (distance < range - 50) {
                            queue.push(queue.createWithArgs(
                                    RetreatState.class,
                                    RetreatState.makeArgs(new SimpleEncryptedInteger(range), SuggestTarget.Unit, false)));
                        }
                    } else {
                        // A Left unit that is not to the left of the entity is sent to range units
                        // left of it, after another turn toward the base.
                        queue.push(queue.createNoArgs(FaceTargetState.class));
                        queue.push(queue.createWithArgs(MoveDirectionState.class, MoveDirectionState.makeArgs(eTransform.x - range, loop)));
                    }
                } else {
                    if (uTransform.x > eTransform.x) {
                        if (distance > range + 50) {
                            queue.push(queue.createWithArgs(
                                    ApproachState.class,
                                    ApproachState.makeArgs(new SimpleEncryptedInteger(range), SuggestTarget.Unit, false)));
                        } else if (distance < range - 50) {
                            queue.push(queue.createWithArgs(
                                    RetreatState.class,
                                    RetreatState.makeArgs(new SimpleEncryptedInteger(range), SuggestTarget.Unit, false)));
                        }
                    } else {
                        // Mirror case: a Right unit that is not to the right of the entity goes to
                        // range units right of it.
                        queue.push(queue.createNoArgs(FaceTargetState.class));
                        queue.push(queue.createWithArgs(MoveDirectionState.class, MoveDirectionState.makeArgs(eTransform.x + range, loop)));
                    }

                }
            }
        }

        public void setRange(int range) {
            this.range = range;
        }
    }

    /**
     * Step for one skill that queues a quarter-second wait, the cast, a turn toward the neighbour
     * and an approach, in that push order. The approach uses the skill's suggested range and
     * target kind.
     */
    public static class AbilityState extends ActionState {

        protected int skillIndex;
        /**
         * Becomes SkillState's repeat and ApproachState's reverse; pushAbility sets it again on
         * every use.
         */
        protected boolean attack = false;
        protected DynamicData.SkillDetails details;

        public AbilityState(UnitAi ai, int skillIndex) {
            super(ai);
            this.skillIndex = skillIndex;

            // Reads the skill table at construction, so skillIndex must be valid for
            // heroStats.skills.
            this.details = ai.getHeroStats().skills[skillIndex].details;
        }

        public void setAttackFlag(boolean b) {
            this.attack = b;
        }

        @Override
        public void apply(ActionQueue queue) {
            queue.push(queue.createWithArgs(
                    WaitState.class,
                    WaitState.makeArgs(0.25f)));
            // details.lifeTime is the retry window when repeat is set.
            queue.push(queue.createWithArgs(
                    SkillState.class,
                    SkillState.makeArgs(attack, skillIndex, details.lifeTime)));
            queue.push(queue.createNoArgs(FaceEnemyState.class));
            // This overload fixes neighbor to true.
            queue.push(queue.createWithArgs(
                    ApproachState.class,
                    ApproachState.makeArgs(
                            attack,
                            details.suggestRange, details.suggestTarget, loop)));
        }

    }

    /**
     * Step with a loop flag that the push helpers set before queueing; subclasses pass it to their
     * actions as stopWhenNotFacing.
     */
    public static abstract class ActionState extends ActionStep {

        protected boolean loop = false;

        public ActionState(UnitAi ai) {
            super(ai);
        }

        public void setLoop(boolean loop) {
            this.loop = loop;
        }

        public boolean isLoop() {
            return this.loop;
        }

    }

    /**
     * Planner that sorts each plan into five cases and leaves the steps for each case to
     * subclasses. It also offers shared helpers built on the cooldown and edge tests.
     */
    public static abstract class ActionAi extends PlannerBase {

        public ActionAi(UnitAi ai) {
            super(ai);
        }

        @Override
        protected LinkedList<ActionStep> createSteps(AiContext ctx) {
            final LinkedList<ActionStep> out = new LinkedList<>();

            // The first plan after construction takes planInitial. After that the branches are
            // tried in this order, so planDefault runs only when every earlier test fails.
            if (owner.needsInit) {
                planInitial(ctx, out);
            } else {
                if (ctx.hasNoFriendlyNear()) {
                    planNoFriendlyNear(ctx, out);
                } else {
                    // Both tests are computed before branching, and noEnemy is chosen over
                    // noEnemyNear.
                    boolean noEnemy = ctx.hasNoEnemyLane();
                    boolean noEnemyNear = ctx.hasNoEnemyNear();

                    if (noEnemy) {
                        planNoEnemyLane(ctx, out);
                    } else if (noEnemyNear) {
                        planNoEnemyNear(ctx, out);
                    } else {
                        planDefault(ctx, out);
                    }
                }
            }

            return out;
        }

        /**
         * Used for the first plan only.
         */
        protected abstract void planInitial(AiContext ctx, LinkedList<ActionStep> out);

        /**
         * No own-side front neighbour within 400 units.
         */
        protected abstract void planNoFriendlyNear(AiContext ctx, LinkedList<ActionStep> out);

        /**
         * hasNoEnemyLane is true: there is no nearestEnemy, or the unit is past it.
         */
        protected abstract void planNoEnemyLane(AiContext ctx, LinkedList<ActionStep> out);

        /**
         * nearestEnemy is ahead, but no behind neighbour is within 400 units.
         */
        protected abstract void planNoEnemyNear(AiContext ctx, LinkedList<ActionStep> out);

        /**
         * Every earlier test failed.
         */
        protected abstract void planDefault(AiContext ctx,
                LinkedList<ActionStep> out);

        /**
         * When clear of the own-side edge, moves 200 units; otherwise casts skill 0 or returns.
         */
        protected void planEdgeFallback(AiContext ctx, LinkedList<ActionStep> out) {
            if (ctx.isClearOfEdge()) {
                owner.pushMoveToPoint(out);
            } else {
                planReadyOrReturn(ctx, out);
            }
        }

        protected void planReadyOrReturn(AiContext ctx, LinkedList<ActionStep> out) {
            // remainingCooldown returns -1 when skill 0 is usable, so that case casts.
            if (owner.remainingCooldown(0) <= 0) {
                owner.pushAbility(0, isEarlyPhase(), out);
            } else {
                owner.pushReturn(out);
            }
        }

        /**
         * Moves range units when clear of the edge; otherwise waits a quarter second.
         */
        protected void pushEdgeStep(float range, AiContext ctx, LinkedList<ActionStep> out) {
            if (ctx.isClearOfEdge()) {
                owner.pushMoveToPoint(range, out);
            } else {
                owner.pushWait(0.25f, out);
            }
        }

        /**
         * The range is chosen so that MoveToPointState, which subtracts it for Left and adds it
         * for Right, lands at -50 or 50. A Left unit at 200 gets range 250 and target -50; a Right
         * unit at -200 gets 250 and target 50. This holds while the unit is at the same x when the
         * step is applied.
         */
        protected void planEdgeMove(AiContext ctx, LinkedList<ActionStep> out) {
            float x;
            if (ctx.side == Side.Left) {
                x = ctx.unitTransform.x + edgeMargin;
            } else {
                x = -ctx.unitTransform.x + edgeMargin;
            }
            owner.pushMoveToPoint(x, out);
        }

        protected void pushAbilityWhenReady(LinkedList<ActionStep> out) {
            // When not ready, waits exactly the remaining time before the next plan.
            float cd = owner.remainingCooldown(0);
            if (cd <= 0) {
                owner.pushAbility(0, isEarlyPhase(), out);
            } else {
                owner.pushWait(cd, out);
            }
        }

    }

    /**
     * Cautious behaviour: casts skill 0 mainly when an enemy is close, rolls small chances
     * otherwise, and alternates idling with short waits when nothing is near.
     */
    public static class SimpleAi extends ActionAi {

        /**
         * Set after an idle so that the next no-enemy-near plan waits instead; it persists across
         * plans of this planner.
         */
        protected boolean alternate = false;

        public SimpleAi(UnitAi ai) {
            super(ai);
        }

        @Override
        protected void planInitial(AiContext ctx, LinkedList<ActionStep> out) {
            // First plan only: a 0.2-second wait.
            owner.pushWait(0.2f, out);
        }

        @Override
        protected void planNoFriendlyNear(AiContext ctx, LinkedList<ActionStep> out) {
            // With a close enemy and skill 0 usable, casts; otherwise returns behind the own side.
            if (ctx.isEnemyClose() && owner.canUseAbility(0)) {
                owner.pushAbility(0, isEarlyPhase(), out);
            } else {
                owner.pushReturn(out);
            }
        }

        @Override
        protected void planNoEnemyLane(AiContext ctx, LinkedList<ActionStep> out) {
            if (ctx.isEnemyClose() && owner.canUseAbility(0)) {
                owner.pushAbility(0, isEarlyPhase(), out);
            } else {
                owner.pushReturn(out);
            }
        }

        @Override
        protected void planNoEnemyNear(AiContext ctx, LinkedList<ActionStep> out) {
            if (alternate) {
                alternate = false;
                owner.pushWait(0.5f, out);
            } else {
                // nextInt(100) below 5 covers 5 of 100 values, a 5% chance. The cast also needs
                // skill 0 usable and the early phase over, so its loop flag is always false.
                if (owner.random.nextInt(100) < 5 && owner.canUseAbility(0)
                        && !isEarlyPhase()) {
                    owner.pushAbility(0, isEarlyPhase(), out);
                } else {
                    alternate = true;
                    owner.pushIdle(isEarlyPhase(), out);
                }
            }
        }

        @Override
        protected void planDefault(AiContext ctx, final LinkedList<ActionStep> out) {
            // A unit not facing forward by position is sent toward x -50 or 50 through
            // planEdgeMove.
            if (ctx.isFacingForward()) {
                if (ctx.isEnemyClose()) {
                    if (owner.canUseAbility(0)) {
                        owner.pushAbility(0, isEarlyPhase(), out);
                    } else {
                        // Skill 1 is reached only on a 10% roll; canUseAbility(1) indexes the
                        // per-skill arrays, so the hero needs at least two skills.
                        if (owner.random.nextInt(100) < 10
                                && owner.canUseAbility(1)) {
                            owner.pushAbility(1, isEarlyPhase(), out);
                        } else {
                            owner.pushWait(0.25f, out);
                        }
                    }
                } else {
                    // The 5% cast is added before the engage, so with addFirst and pollLast it
                    // runs first.
                    if (owner.random.nextInt(100) < 5 && owner.canUseAbility(0)) {
                        owner.pushAbility(0, isEarlyPhase(), out);
                    }
                    owner.pushEngage(isEarlyPhase(), out);
                }
            } else {
                planEdgeMove(ctx, out);
            }
        }
    }

    /**
     * Variant with higher roll chances that prefers skill 1 whenever it is usable.
     */
    public static class AggressiveAi extends SimpleAi {

        public AggressiveAi(UnitAi ai) {
            super(ai);
        }

        @Override
        protected void planInitial(AiContext ctx, LinkedList<ActionStep> out) {
            owner.pushWait(0.2f, out);
        }

        @Override
        protected void planNoEnemyNear(AiContext ctx, LinkedList<ActionStep> out) {
            if (alternate) {
                alternate = false;
                owner.pushWait(0.5f, out);
            } else {
                // A 10% roll; when it passes and either skill is usable, skill 1 is chosen over
                // skill 0.
                if (owner.random.nextInt(100) < 10
                        && (owner.canUseAbility(1) || owner.canUseAbility(0))) {
                    if (owner.canUseAbility(1)) {
                        owner.pushAbility(1, isEarlyPhase(), out);
                    } else {
                        owner.pushAbility(0, isEarlyPhase(), out);
                    }
                } else {
                    alternate = true;
                    owner.pushIdle(isEarlyPhase(), out);
                }
            }
        }

        @Override
        protected void planDefault(AiContext ctx, final LinkedList<ActionStep> out) {
            if (ctx.isFacingForward()) {
                if (ctx.isEnemyClose()) {
                    if (owner.canUseAbility(0) || owner.canUseAbility(1)) {
                        // A 40% roll for skill 1; otherwise planReadyOrReturn casts skill 0 if it
                        // is ready, or returns.
                        if (owner.random.nextInt(100) < 40
                                && owner.canUseAbility(1)) {
                            owner.pushAbility(1, isEarlyPhase(), out);
                        } else {
                            planReadyOrReturn(ctx, out);
                        }
                    } else {
                        if (owner.random.nextInt(100) < 30
                                && owner.canUseAbility(1)) {
                            owner.pushAbility(1, isEarlyPhase(), out);
                        } else {
                            owner.pushWait(0.25f, out);
                        }
                    }
                } else {
                    // A 20% chance to cast skill 0 before engaging.
                    if (owner.random.nextInt(100) < 20
                            && owner.canUseAbility(0)) {
                        owner.pushAbility(0, isEarlyPhase(), out);
                    }
                    owner.pushEngage(isEarlyPhase(), out);
                }
            } else {
                planEdgeMove(ctx, out);
            }
        }
    }

    /**
     * Distance in x units kept from each lane end by the edge tests.
     */
    public static final float edgeMargin = 50;
    /**
     * Growth rate of the cooldown timers, indexed by level minus 1 and clamped to the last entry.
     * At level 1, a 10-second threshold needs 25 seconds of updates; at level 5 and above, 10.
     */
    public static final float[] levelScales = new float[] {
            0.4f, 0.5f, 1f / 1.8f, 1f / 1.5f, 1f
    };
    /**
     * Early-phase length in seconds for each level, clamped the same way.
     */
    public static final float[] levelCooldowns = new float[] {
            60f, 60f, 30f, 20f, 10f
    };
    /**
     * Indexed by level minus 1 in planPending; higher levels use the last entry.
     */
    protected Planner[] planners;

    protected float speedScale = 1f;
    /**
     * Seconds of update time, frozen while the unit or the enemy base is unavailable.
     */
    protected float elapsedTime = 0f;

    /**
     * Created without a seed, so the rolls differ between runs.
     */
    protected final Random random = new Random();
    protected final Entity unit;
    protected final DynamicData.CampaignEntry campaignEntry;
    protected final DynamicData.HeroStats heroStats;
    protected final Side side;
    protected final BattleController game;
    protected final BattleFieldSystem lane;
    protected final Entity enemyBase;
    protected final int level;
    protected final World world;
    protected ComponentMapper<SpriteState> transforms;
    protected ComponentMapper<Direction2D> velocities;
    protected ComponentMapper<Unit> units;
    protected ComponentMapper<HeroSkill> heroSkills;
    protected ComponentMapper<HitBox> hitBoxes;
    /**
     * Steps left over from the last plan, taken from the end of the list.
     */
    protected LinkedList<ActionStep> pendingStates;
    /**
     * Last step applied; exposed through getCurrentState.
     */
    protected ActionStep currentState;
    protected ActionQueue stateMachine;

    /**
     * True until the first update plans; ActionAi reads it to choose planInitial.
     */
    protected boolean needsInit;
    /**
     * Upgraded mana cost for each skill index.
     */
    protected float[] costs;
    /**
     * Cooldown length for each skill; a skill is off cooldown once its timer reaches this value.
     */
    protected float[] thresholds;
    /**
     * Scaled time since each skill's last cast.
     */
    protected float[] cooldownTimers;
    /**
     * Shared step objects: each push helper reconfigures and queues the same instance. A plan that
     * pushes the same kind twice therefore holds one object twice, both entries carrying the last
     * values set.
     */
    protected MoveToPointState moveToPointState;
    protected MoveToGuardState moveToGuardState;
    protected ReturnState returnState;
    protected TimedWaitState waitState;
    /**
     * One per skill, built by createAbilityStates.
     */
    protected AbilityState[] abilityStates;
    protected IdleState idleState;
    protected EngageState engageState;

    public UnitAi(Entity unit, DynamicData.CampaignEntry campaignEntry,
            UpgradeData upgrade, DynamicData.Equipment[] root,
            DynamicData.Equipment[] armoryRoot, Side side, BattleController game,
            BattleFieldSystem lane, Entity enemyBase, int level) {
        this.unit = unit;
        this.campaignEntry = campaignEntry;
        this.heroStats = campaignEntry.getStats();
        this.side = side;
        this.game = game;
        this.lane = lane;
        this.enemyBase = enemyBase;
        this.level = level;

        // All component mappers come from the unit's own world.
        world = this.unit.getWorld();
        transforms = world.getMapper(SpriteState.class);
        velocities = world.getMapper(Direction2D.class);
        units = world.getMapper(Unit.class);
        heroSkills = world.getMapper(HeroSkill.class);
        hitBoxes = world.getMapper(HitBox.class);

        pendingStates = null;
        currentState = null;
        // The queue gets this AI as its factory for actions.
        stateMachine = new ActionQueue(this);
        needsInit = true;

        // Clamped like PlannerBase's threshold; the level must be at least 1.
        speedScale = levelScales[Math.min(levelScales.length - 1, level - 1)];
        // initPlanners runs inside this constructor, so an override executes before the subclass's
        // own field initializers and constructor body.
        initPlanners();

        {
            // All three arrays are indexed by skill and sized from heroStats.skills, matching
            // abilityStates.
            this.costs = new float[this.heroStats.skills.length];
            this.thresholds = new float[this.heroStats.skills.length];
            this.cooldownTimers = new float[this.heroStats.skills.length];

            for (int i = 0, n = this.thresholds.length; i < n; ++i) {
                // Cost and cooldown both come from UpgradeCalculator with the upgrade and
                // equipment roots; only the cooldown also uses armoryRoot.
                this.costs[i] = UpgradeCalculator.getSkillManaCost(
                        this.heroStats.skills[i], upgrade, root);
                this.thresholds[i] = UpgradeCalculator.getSkillCooldown(
                        this.heroStats.skills[i], upgrade, root, armoryRoot);
                // Timers start at their thresholds, so every skill is off cooldown at the first
                // update, and only energy and silence can still block it.
                this.cooldownTimers[i] = this.thresholds[i];
            }
        }

        // These starting values are replaced by the push helpers before each use.
        waitState = new TimedWaitState(this, 1f);
        moveToPointState = new MoveToPointState(this, 150f, true);
        moveToGuardState = new MoveToGuardState(this, true);
        idleState = new IdleState(this);
        engageState = new EngageState(this, 150);
        returnState = new ReturnState(this);
        abilityStates = createAbilityStates();
    }

    /**
     * Maps the AI type to a concrete subclass; any type not listed gets MultiTargetUpgrade, the
     * same as Odysseus. Here the level is the second parameter, while the constructors take it
     * last.
     */
    public static UnitAi create(AiType ai, int level, Entity unit,
            DynamicData.CampaignEntry campaignEntry, UpgradeData upgrade, DynamicData.Equipment[] root,
            DynamicData.Equipment[] armoryRoot, Side side, BattleController game,
            BattleFieldSystem lane, Entity enemyBase) {
        switch (ai) {
            case Achilles:
                return new AttackAi(unit, campaignEntry, upgrade, root, armoryRoot, side, game, lane,
                        enemyBase, level);

            case Anubis:
            case Bastet:
                return new DefenseAi(unit, campaignEntry, upgrade, root, armoryRoot, side, game, lane,
                        enemyBase, level);

            case Tyr:
            case Ymir:
            case Leonidas:
                return new TargetingTower(unit, campaignEntry, upgrade, root, armoryRoot, side, game,
                        lane, enemyBase, level);

            case Thanatos:
                return new PriorityShotUpgrade(unit, campaignEntry, upgrade, root, armoryRoot, side, game,
                        lane,
                        enemyBase, level);

            case Offensive:
                return new SpreadShotUpgrade(unit, campaignEntry, upgrade, root, armoryRoot, side, game, lane,
                        enemyBase, level);

            case DefendTower:
                return new SpacingAi(unit, campaignEntry, upgrade, root, armoryRoot, side, game, lane,
                        enemyBase, level);

            case Party:
                return new BurstShotUpgrade(unit, campaignEntry, upgrade, root, armoryRoot,
                        side, game, lane, enemyBase, level);

            case Odysseus:
                return new MultiTargetUpgrade(unit, campaignEntry, upgrade, root, armoryRoot, side, game, lane,
                        enemyBase, level);

            default:
                return new MultiTargetUpgrade(unit, campaignEntry, upgrade, root, armoryRoot, side, game,
                        lane, enemyBase, level);
        }
    }

    /**
     * Hook run on each update after the availability checks, before time and cooldowns advance.
     */
    protected void onBeforeUpdate(float delta) {
    }

    /**
     * Hook run at the end of each update that passed the availability checks.
     */
    protected void onAfterUpdate(float delta) {
    }

    /**
     * addFirst here, combined with pollLast in UnitAi, makes steps run in the order they were
     * pushed.
     */
    protected void pushMoveToPoint(float range, LinkedList<ActionStep> out) {
        moveToPointState.setRange(range);
        out.addFirst(moveToPointState);
    }

    protected void pushWait(float duration, LinkedList<ActionStep> out) {
        waitState.setDuration(duration);
        out.addFirst(waitState);
    }

    protected void pushMoveToGuard(float offset, boolean loop,
            LinkedList<ActionStep> out) {
        moveToGuardState.setOffset(offset);
        moveToGuardState.setLoop(loop);
        out.addFirst(moveToGuardState);
    }

    protected void pushReturn(LinkedList<ActionStep> out) {
        out.addFirst(this.returnState);
    }

    /**
     * Sets both values on the single shared engage step.
     */
    protected void pushEngage(int range, boolean loop, LinkedList<ActionStep> out) {
        engageState.setRange(range);
        engageState.setLoop(loop);
        out.addFirst(engageState);
    }

    protected void pushMoveToPoint(LinkedList<ActionStep> out) {
        // Default of 200, replacing the constructor's 150.
        pushMoveToPoint(200f, out);
    }

    protected void pushWait(LinkedList<ActionStep> out) {
        pushWait(0.5f, out);
    }

    protected void pushEngage(boolean loop, LinkedList<ActionStep> out) {
        pushEngage(200, loop, out);
    }

    protected void pushAbility(int index, boolean loop, LinkedList<ActionStep> out) {
        pushAbility(false, index, loop, out);
    }

    /**
     * The attack flag becomes SkillState's repeat and ApproachState's reverse. The loop flag
     * becomes ApproachState's stopWhenNotFacing. index must be below heroStats.skills.length.
     */
    protected void pushAbility(boolean attack, int index, boolean loop,
            LinkedList<ActionStep> out) {
        // Indexes abilityStates directly, so an index at or beyond the skill count throws.
        this.abilityStates[index].setLoop(loop);
        // The attack flag is set on every push, so an earlier caller's flag does not carry over.
        this.abilityStates[index].setAttackFlag(attack);
        out.addFirst(this.abilityStates[index]);
    }

    protected void pushIdle(boolean loop, LinkedList<ActionStep> out) {
        idleState.setLoop(loop);
        out.addFirst(idleState);
    }

    /**
     * Position test by the side of the Unit component: Left at x below zero, Right at x above
     * zero. Only the transform's x is read.
     */
    protected boolean isFacingEnemy(SpriteState transform, Unit uState) {
        if (uState.side == Side.Left) {
            return transform.x < 0;
        } else {
            return transform.x > 0;
        }
    }

    protected boolean canUseAbility(int idx) {
        float cost = costs[idx];
        {
            Unit uState = getUnit(getUnitEntity());
            HeroSkill hSkill = getHeroSkill(getUnitEntity());
            // A skill with a cost is refused while the unit is silenced; a zero-cost skill
            // ignores that flag. Energy must cover the upgraded cost, and the timer must have
            // reached its threshold.
            return !(cost > 0 && uState != null && uState.silenced)
                    && hSkill.energy.get() >= cost
                    && cooldownTimers[idx] >= thresholds[idx];
        }
    }

    /**
     * Called on each cast; afterwards the timer grows by speedScale times delta on each update.
     */
    protected void resetCooldown(int idx) {
        cooldownTimers[idx] = 0;
    }

    /**
     * Returns -1 when the skill is usable; otherwise the larger of the time needed to earn the
     * missing energy and the cooldown left. With cost 30, energy 10 and energyRate 5, the energy
     * part is 4; with threshold 10 and timer 7, the cooldown part is 3; the result is 4.
     */
    protected float remainingCooldown(int idx) {
        if (canUseAbility(idx)) {
            return -1;
        } else {
            HeroSkill hSkill = getHeroSkill(getUnitEntity());
            return Math.max((costs[idx] - hSkill.energy.get())
                    / hSkill.energyRate, thresholds[idx] - cooldownTimers[idx]);
        }
    }

    /**
     * Needs a public constructor taking UnitAi and ActionQueue, which every action class here
     * declares. Any reflective failure becomes a RuntimeException that names the class.
     */
    @Override
    public ActionQueue.QueuedAction create(
            Class<? extends ActionQueue.QueuedAction> stateClass) {
        try {
            return stateClass.getConstructor(UnitAi.class, ActionQueue.class).newInstance(
                    this, stateMachine);
        } catch (Exception e) {
            throw new RuntimeException(StringFormat.concat(
                    "Can not create state by state class ",
                    stateClass.getName()), e);
        }
    }

    public World getWorld() {
        return world;
    }

    public SpriteState getTransform(Entity entity) {
        return transforms.get(entity);
    }

    public Direction2D getVelocity(Entity entity) {
        return velocities.get(entity);
    }

    public LinkedList<ActionStep> getPendingStates() {
        // Returns the live list held by this AI.
        return pendingStates;
    }

    public ActionStep getCurrentState() {
        return currentState;
    }

    public Entity getUnitEntity() {
        return unit;
    }

    public Entity getEnemyBaseEntity() {
        return enemyBase;
    }

    public DynamicData.CampaignEntry getCampaignEntry() {
        return campaignEntry;
    }

    public DynamicData.HeroStats getHeroStats() {
        return heroStats;
    }

    public Side getSide() {
        return side;
    }

    public BattleFieldSystem getLane() {
        return lane;
    }

    public Unit getUnit(Entity entity) {
        return units.get(entity);
    }

    public float getElapsedTime() {
        return elapsedTime;
    }

    /**
     * Replans, puts in a new half-second TimedWaitState when the plan is null or empty, and then
     * applies the step at the end of the list at once.
     */
    public void startNextState() {
        pendingStates = planPending();

        if (pendingStates == null) {
            pendingStates = new LinkedList<>();
        }

        if (pendingStates.size() == 0) {
            // A new instance, separate from the shared waitState.
            pendingStates.addLast(new TimedWaitState(this, 0.5f));
        }

        if (pendingStates != null) {
            currentState = pendingStates.pollLast();
            currentState.apply(stateMachine);
        }
    }

    /**
     * Overridable; planPending clamps the level to however many planners this sets.
     */
    protected void initPlanners() {
        planners = new Planner[] {
                new EmptyStepSource(this),
        };
    }

    /**
     * One AbilityState per skill; each constructor reads that skill's details.
     */
    protected AbilityState[] createAbilityStates() {
        final AbilityState[] states = new AbilityState[heroStats.skills.length];
        for (int i = 0; i < states.length; ++i) {
            states[i] = new AbilityState(this, i);
        }
        return states;
    }

    /**
     * With three planners, level 2 uses planners[1], and level 3 or above uses planners[2]; with
     * one planner, every level from 1 upward uses it.
     */
    protected LinkedList<ActionStep> planPending() {
        if (level >= planners.length) {
            return this.planners[planners.length - 1].plan();
        } else {
            return this.planners[level - 1].plan();
        }
    }

    public HeroSkill getHeroSkill(Entity entity) {
        return heroSkills.get(entity);
    }

    public HitBox getHitBox(Entity entity) {
        return hitBoxes.get(entity);
    }

    @Override
    public void update(float delta) {
        Entity unit = this.unit;

        // A missing unit or enemy base skips the whole update, including time and cooldowns.
        if (!unit.isAvailable()) {
            return;
        }

        Entity enemy = this.enemyBase;
        if (!enemy.isAvailable()) {
            return;
        }

        onBeforeUpdate(delta);

        elapsedTime += delta;

        {
            // update cooldown
            for (int i = 0, n = cooldownTimers.length; i < n; ++i) {
                // At speedScale 0.4 and delta 0.5, each timer gains 0.2.
                cooldownTimers[i] += speedScale * delta;
            }
        }

        // needsInit is cleared only after the first plan. This lets ActionAi.createSteps still see
        // it as true and take the planInitial branch exactly once.
        if (needsInit) {
            startNextState();
            needsInit = false;
        }

        // Runs the current action only when one is queued.
        if (stateMachine.getSize() > 0) {
            stateMachine.update(delta);
        }

        // Once the queue has drained, whether on this update or earlier, the next pending step is
        // applied at once; only when no steps are left does it replan.
        if (stateMachine.getSize() == 0) {
            if (pendingStates != null && pendingStates.size() > 0) {
                currentState = pendingStates.pollLast();
                currentState.apply(stateMachine);
            } else {
                startNextState();
            }
        }

        onAfterUpdate(delta);
    }

}
