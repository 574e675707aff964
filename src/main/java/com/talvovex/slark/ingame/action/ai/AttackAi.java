/*
 * Unit AI with five planners, the last three local strategies that each subclass the one before
 * and override its planning hooks. Most branches take the first ability canUseAbility allows in a
 * fixed order, with random.nextInt(100) rolls gating some picks and the unit's HealthComponent hp
 * gating the riskier ones. The two later strategies can send the unit to another lane bucket
 * through TargetMoveStep, which expands into four queued actions.
 */
package com.talvovex.slark.ingame.action.ai;

import com.artemis.Entity;
import com.talvovex.slark.combat.BattleFieldSystem;
import com.talvovex.slark.component.HealthComponent;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.ingame.BattleController;
import com.talvovex.slark.ingame.action.ActionQueue;
import com.talvovex.slark.ingame.action.ActionStep;
import com.talvovex.slark.ingame.action.UnitAi;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.UpgradeData;

import java.util.LinkedList;

/**
 * Unit AI that prefers its stronger abilities and may move to the lane with
 * the highest count.
 */
public class AttackAi extends UnitAi {

	public AttackAi(Entity unit, DynamicData.CampaignEntry campaignEntry,
			UpgradeData upgradeData, DynamicData.Equipment[] ownEquipments,
			DynamicData.Equipment[] opponentEquipments, Side side, BattleController battle,
			BattleFieldSystem laneSystem, Entity base, int baseHp) {
		super(unit, campaignEntry, upgradeData, ownEquipments,
				opponentEquipments, side, battle, laneSystem, base, baseHp);
	}

	@Override
	protected void initPlanners() {
		// Fixed order, indexes 0 to 4; the first two are UnitAi's own planners, the last three the
		// strategies below.
		planners = new UnitAi.Planner[] { 
				new SimpleAi(this),
				new AggressiveAi(this),
				new AttackAi.FirstChoiceStrategy(this),
				new AttackAi.ExtendedStrategy(this),
				new AttackAi.AggressiveStrategy(this),
		};
	}

	/**
	 * Java runs this initializer only after the UnitAi constructor returns, so unit must be set by
	 * then; the strategies read energy through AttackAi.this when they plan.
	 */
	private HealthComponent energy = unit.getComponent(HealthComponent.class);

	/**
	 * Overrides only planNoFriendlyNear and planDefault of AggressiveAi; other hooks keep the base
	 * behaviour.
	 */
	private class FirstChoiceStrategy extends AggressiveAi {

		public FirstChoiceStrategy(UnitAi unitAi) {
			super(unitAi);
		}

		@Override
		protected void planNoFriendlyNear(UnitAi.AiContext ctx, LinkedList<ActionStep> actions) {
			if (ctx.isEnemyClose()) {
				if (canUseAbility(1)) {
					useAbility(1, actions);
				} else if (canUseAbility(0)) {
					useAbility(0, actions);
				} else {
					AttackAi.this.pushReturn(actions);
				}
			} else {
				AttackAi.this.pushReturn(actions);
			}
		}

		@Override
		protected void planDefault(UnitAi.AiContext ctx, LinkedList<ActionStep> actions) {
			if (ctx.isEnemyClose()) {
				if (canUseAbility(2)) {
					useAbility(2, actions);
				} else if (canUseAbility(1)) {
					useAbility(1, actions);
				} else {
					planReadyOrReturn(ctx, actions);
				}
			} else if (ctx.nearestEnemy != null) {
				int beatCounter = random.nextInt(100);
				if (beatCounter < 50 && canUseAbility(3)) {
					useAbility(3, actions);
				} else if (random.nextInt(100) < 67 && canUseAbility(2)) {
					useAbility(2, actions);
				} else if (canUseAbility(1)) {
					useAbility(1, actions);
				} else if (canUseAbility(0)) {
					useAbility(0, actions);
				} else {
					pushEdgeStep(100, ctx, actions);
				}
			} else {
				// no enemy at all
				AttackAi.this.pushMoveToPoint(actions);
			}
		}

	}

	/**
	 * Replaces both hooks FirstChoiceStrategy overrides and planNoEnemyLane too, so none of
	 * FirstChoiceStrategy's own choices survive here.
	 */
	private class ExtendedStrategy extends FirstChoiceStrategy {

		public ExtendedStrategy(UnitAi unitAi) {
			super(unitAi);
		}

		@Override
		protected void planNoFriendlyNear(UnitAi.AiContext ctx, LinkedList<ActionStep> actions) {
			if (canUseAbility(3)) {
				useAbility(3, actions);
			} else if (canUseAbility(2)) {
				useAbility(2, actions);
			} else if (canUseAbility(1)) {
				useAbility(1, actions);
			} else {
				planReadyOrReturn(ctx, actions);
			}
		}

		@Override
		protected void planNoEnemyLane(UnitAi.AiContext ctx, LinkedList<ActionStep> actions) {
			if (canUseAbility(3)) {
				useAbility(3, actions);
			} else if (canUseAbility(2)) {
				useAbility(2, actions);
			} else if (canUseAbility(1)) {
				useAbility(1, actions);
			} else {
				planReadyOrReturn(ctx, actions);
			}
		}

		@Override
		protected void planDefault(UnitAi.AiContext ctx, LinkedList<ActionStep> actions) {
			// The roll comes before the distance test, so about 20% of the time a close enemy
			// falls through to the next test instead.
			int beatCounter = random.nextInt(100);
			if (beatCounter < 80 && ctx.isEnemyClose()) {
				if (canUseAbility(3)) {
					useAbility(3, actions);
				} else if (canUseAbility(2)) {
					useAbility(2, actions);
				} else if (canUseAbility(1)) {
					useAbility(1, actions);
				} else {
					planReadyOrReturn(ctx, actions);
				}
			} else if (ctx.nearestEnemy != null) {
				beatCounter = random.nextInt(100);
				// Ability 3 wins outright on a roll below 70; otherwise the lane shift is tried
				// only with ability 1 ready and hp above half of maxHp.
				if (beatCounter < 70 && canUseAbility(3)) {
					useAbility(3, actions);
				} else {
					beatCounter = random.nextInt(100);
					if (beatCounter < 33 && canUseAbility(1)
							&& energy.hp.get() > energy.maxHp.get() / 2) {
						// pick the highest lane count, ties go to the lane nearest the current one
						int[] counters = ctx.frontBuckets;
						int curr = ctx.frontBucketCount;
						int span = 0;
						// Example: counters {2, 5, 5, 1} with curr 3: index 1 beats 2, index 2
						// ties at 5 but is 1 away from curr instead of 2, so span ends at 2 and
						// the unit moves. An empty array leaves span at 0.
						for (int i = 0, len = counters.length; i < len; i++) {
							if (counters[i] > counters[span]) {
								span = i;
							} else if (counters[i] == counters[span]) {
								if (Math.abs(i - curr) < Math.abs(span - curr)) {
									span = i;
								}
							}
						}
						// Span equal to curr means the current lane won, so the unit stays and uses ability 1 in place.
						if (span == curr) {
							if (canUseAbility(1)) {
								useAbility(1, actions);
							} else {
								pushWait(actions);
							}
						} else {
							// move to another lane
							float centerSpanX = lane.bucketCenterX(counters,
									span);
							TargetMoveStep targetMoveStep = new TargetMoveStep(
									AttackAi.this, centerSpanX, heroStats.skills[1].details);
							targetMoveStep.setLoop(isEarlyPhase());
							actions.addFirst(targetMoveStep);
						}
					} else {
						pushWait(actions);
					}
				}
			} else {
				pushEdgeStep(100, ctx, actions);
			}
		}
	}

	/**
	 * Inherits ExtendedStrategy's planNoFriendlyNear and planNoEnemyLane and replaces only
	 * planDefault, with lower rolls and one extra ranged option.
	 */
	private class AggressiveStrategy extends ExtendedStrategy {

		public AggressiveStrategy(UnitAi unitAi) {
			super(unitAi);
		}

		@Override
		protected void planDefault(UnitAi.AiContext ctx, LinkedList<ActionStep> actions) {
			int beatCounter = random.nextInt(100);
			if (beatCounter < 50 && ctx.isEnemyClose()) {
				if (canUseAbility(3)) {
					useAbility(3, actions);
				} else if (canUseAbility(2)) {
					useAbility(2, actions);
				} else if (canUseAbility(1)) {
					useAbility(1, actions);
				} else {
					planReadyOrReturn(ctx, actions);
				}
			} else if (ctx.nearestEnemy != null) {
				beatCounter = random.nextInt(100);
				if (beatCounter < 50 && canUseAbility(3)) {
					useAbility(3, actions);
				} else {
					beatCounter = random.nextInt(100);
					if (beatCounter < 30 && canUseAbility(1)
							&& energy.hp.get() > energy.maxHp.get() / 2) {
						// pick the highest lane count, ties go to the lane nearest the current one
						int[] counters = ctx.frontBuckets;
						int curr = ctx.frontBucketCount;
						int span = 0;
						for (int i = 0, len = counters.length; i < len; i++) {
							if (counters[i] > counters[span]) {
								span = i;
							} else if (counters[i] == counters[span]) {
								if (Math.abs(i - curr) < Math.abs(span - curr)) {
									span = i;
								}
							}
						}
						if (span == curr) {
							if (canUseAbility(1)) {
								useAbility(1, actions);
							} else {
								// Unlike ExtendedStrategy, staying without ability 1 engages
								// rather than waits, passing the isEarlyPhase() result.
								pushEngage(isEarlyPhase(), actions);
							}
						} else {
							// move to another lane
							float centerSpanX = lane.bucketCenterX(counters,
									span);
							TargetMoveStep targetMoveStep = new TargetMoveStep(
									AttackAi.this, centerSpanX, heroStats.skills[1].details);
							targetMoveStep.setLoop(isEarlyPhase());
							actions.addFirst(targetMoveStep);
						}
					} else {
						// Last option: with a roll below 75, ability 2 ready and hp above a third
						// of maxHp, abilities 2 then 1 are queued only when the horizontal gap to
						// the nearest enemy is 360 to 420 inclusive; outside that band this branch
						// adds no step.
						beatCounter = random.nextInt(100);
						if (beatCounter < 75 && canUseAbility(2)
								&& energy.hp.get() > energy.maxHp.get() / 3) {
							float dist = Math.abs(ctx.unitTransform.x
									- ctx.nearestEnemyTransform.x);
							if (dist >= 360 && dist <= 420) {
								useAbility(2, actions);
								if (canUseAbility(1)) {
									useAbility(1, actions);
								}
								AttackAi.this.pushWait(actions);
							}
						} else {
							pushWait(actions);
						}
					}
				}
			} else {
				pushEdgeStep(100, ctx, actions);
			}
		}
	}

	/**
	 * Pushes four actions onto a stack, so the last pushed sits on top: MoveDirectionState is the
	 * one ActionQueue.update drives first, with FaceEnemyState, SkillState for ability 1 and
	 * HoldPositionState beneath it in that order.
	 */
	private static class TargetMoveStep extends ActionState {

		public TargetMoveStep(UnitAi unitAi, float distance,
				DynamicData.SkillDetails moveSkill) {
			super(unitAi);
			this.distance = distance;
			this.target = moveSkill;
		}

		@Override
		public void apply(ActionQueue actionQueue) {
			actionQueue.push(actionQueue.createWithArgs(HoldPositionState.class,
					HoldPositionState.makeNoArgs()));
			actionQueue
					.push(actionQueue.createWithArgs(SkillState.class, SkillState
							.makeArgs(1, target.lifeTime)));
			actionQueue
					.push(actionQueue.createNoArgs(FaceEnemyState.class));
			actionQueue.push(actionQueue.createWithArgs(
					MoveDirectionState.class,
					MoveDirectionState.makeArgs(distance, loop)));
		}

		/**
		 * Holds the second constructor argument; both callers pass a bucket center x, which
		 * becomes MoveDirectionState's first argument.
		 */
		private float distance;
		private DynamicData.SkillDetails target;
	}
}
