/*
 * Drives a unit's AI by picking abilities: initPlanners installs five planners, and
 * createAbilityStates builds four ability slots, where slots 1 and 2 queue chained skill steps
 * from the hero's skill details. The three inner planners form a chain: PrimaryTargeting extends
 * AggressiveAi, SecondaryTargeting extends PrimaryTargeting, and LongRangeTargeting extends
 * SecondaryTargeting. Each one overrides plan hooks to choose an ability by fixed priority and
 * random rolls from this unit's random source. When nothing fits, it falls back to a return,
 * ready, wait or edge step.
 */
package com.talvovex.slark.ingame.action.ai;

import com.artemis.Entity;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.dynamic.DynamicData.SkillDetails;
import com.talvovex.slark.ingame.BattleController;
import com.talvovex.slark.ingame.action.ActionQueue;
import com.talvovex.slark.ingame.action.ActionStep;
import com.talvovex.slark.ingame.action.UnitAi;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.UpgradeData;
import com.talvovex.slark.combat.BattleFieldSystem;

import java.util.LinkedList;

public class TargetingTower extends UnitAi {

	public TargetingTower(Entity entity, CampaignEntry campaignEntry,
			UpgradeData upgradeData, Equipment[] ownerEquipments,
			Equipment[] oppositeEquipments, Side ownerSide,
			BattleController battle, BattleFieldSystem battleFieldSystem,
			Entity towerEntity, int randomSeed) {
		super(entity, campaignEntry, upgradeData, ownerEquipments, oppositeEquipments, ownerSide,
				battle, battleFieldSystem, towerEntity, randomSeed);
	}

	@Override
	protected void initPlanners() {
		// The last three entries are the inner planners below, which reach this tower's abilities
		// and random source through TargetingTower.this.
		this.planners = new Planner[] { 
			new SimpleAi(this),
			new AggressiveAi(this), 
			new PrimaryTargeting(this),
			new SecondaryTargeting(this),
			new LongRangeTargeting(this),
		};
	}
	
	@Override
	protected AbilityState[] createAbilityStates() {
		// Each state is built with the index of its slot here. Slots 1 and 2 read
		// heroStats.skills[1] and [2], so the hero stats must hold at least three skills.
		return new AbilityState[] {
				new AbilityState(this, 0),
				new ChainEffectOne(this, 1, heroStats.skills[1].details),
				new ChainEffectTwo(this, 2, heroStats.skills[2].details),
				new AbilityState(this, 3),
		};
	}
	
	/**
	 * Planner that uses abilities 0 to 2.
	 */
	private class PrimaryTargeting extends AggressiveAi {

		public PrimaryTargeting(UnitAi f) {
			super(f);
		}

		@Override
		protected void planNoFriendlyNear(AiContext c, LinkedList<ActionStep> ls) {
			// No random roll here: with an enemy close, ability 1 wins over ability 0, and a
			// return is queued when neither is usable; with no close enemy the unit always
			// returns.
			if (c.isEnemyClose()) {
				if (TargetingTower.this.canUseAbility(1)) {
					useAbility(1, ls);
				} else if (TargetingTower.this.canUseAbility(0)) {
					useAbility(0, ls);
				} else {
					TargetingTower.this.pushReturn(ls);
				}
			} else {
				TargetingTower.this.pushReturn(ls);
			}
		}
		
		@Override
		protected void planDefault(AiContext c, LinkedList<ActionStep> ls) {
			if (c.isEnemyClose()) {
				// The roll is drawn before canUseAbility, so it consumes a random value even when
				// ability 2 is unavailable, which ties later rolls to the order of calls.
				if (TargetingTower.this.random.nextInt(100) < 50 && TargetingTower.this.canUseAbility(2)) {
					useAbility(2, ls);
				} else if (TargetingTower.this.canUseAbility(1)) {
					useAbility(1, ls);
				} else {
					planReadyOrReturn(c, ls);
				}
			} else {
				if (c.nearestEnemy != null) {
					if (TargetingTower.this.random.nextInt(100) < 50 && TargetingTower.this.canUseAbility(2)) {
						useAbility(2, ls);
					} else if (TargetingTower.this.random.nextInt(100) < 67 && TargetingTower.this.canUseAbility(1)) {
						useAbility(1, ls);
					} else if (TargetingTower.this.canUseAbility(0)) {
						useAbility(0, ls);
					} else {
						pushEdgeStep(100f, c, ls);
					}
				} else {
					pushEdgeStep(100f, c, ls);
				}
			}
		}
		
	}
	
	/**
	 * Planner that also uses ability 3 and prefers the strongest ability available.
	 */
	private class SecondaryTargeting extends PrimaryTargeting {

		public SecondaryTargeting(UnitAi f) {
			super(f);
		}

		@Override
		protected void planNoFriendlyNear(AiContext c, LinkedList<ActionStep> ls) {
			// Distance is not checked here: abilities 3, 2 and 1 are tried in that order, and
			// ability 0 is never used by this hook.
			if (TargetingTower.this.canUseAbility(3)) {
				useAbility(3, ls);
			} else if (TargetingTower.this.canUseAbility(2)) {
				useAbility(2, ls);
			} else if (TargetingTower.this.canUseAbility(1)) {
				useAbility(1, ls);
			} else {
				planReadyOrReturn(c, ls);
			}
		}

		@Override
		protected void planNoEnemyLane(AiContext c, LinkedList<ActionStep> ls) {
			// Same priority as planNoFriendlyNear; LongRangeTargeting inherits both hooks
			// unchanged.
			if (TargetingTower.this.canUseAbility(3)) {
				useAbility(3, ls);
			} else if (TargetingTower.this.canUseAbility(2)) {
				useAbility(2, ls);
			} else if (TargetingTower.this.canUseAbility(1)) {
				useAbility(1, ls);
			} else {
				planReadyOrReturn(c, ls);
			}
		}
		
		@Override
		protected void planDefault(AiContext c, LinkedList<ActionStep> ls) {
			// The 80 roll is drawn first, so even with an enemy close, values 80 to 99 (one call
			// in five) fall into the far branch, where ability 3 or 0 may be used.
			if (TargetingTower.this.random.nextInt(100) < 80 && c.isEnemyClose()) {
				if (TargetingTower.this.random.nextInt(100) < 50 && TargetingTower.this.canUseAbility(2)) {
					useAbility(2, ls);
				} else if (TargetingTower.this.canUseAbility(1)) {
					useAbility(1, ls);
				} else {
					planReadyOrReturn(c, ls);
				}
			} else {
				if (c.nearestEnemy != null) {
					if (TargetingTower.this.random.nextInt(100) < 50 && TargetingTower.this.canUseAbility(3)) {
						useAbility(3, ls);
					} else if (TargetingTower.this.random.nextInt(100) < 67 && TargetingTower.this.canUseAbility(2)) {
						useAbility(2, ls);
					} else if (TargetingTower.this.canUseAbility(1)) {
						useAbility(1, ls);
					} else if (TargetingTower.this.canUseAbility(0)) {
						useAbility(0, ls);
					} else {
						pushEdgeStep(100f, c, ls);
					}
				} else {
					pushEdgeStep(100f, c, ls);
				}
			}
		}
		
	}
	
	/**
	 * Planner that uses ability 2 only when the target is 300 to 340 units away.
	 */
	private class LongRangeTargeting extends SecondaryTargeting {

		public LongRangeTargeting(UnitAi f) {
			super(f);
		}
		
		@Override
		protected void planDefault(AiContext c, LinkedList<ActionStep> ls) {
			// When the 60 roll passes with an enemy close, ability 2 is used without the distance
			// window below, which applies only in the other branch.
			if (TargetingTower.this.random.nextInt(100) < 60 && c.isEnemyClose()) {
				if (TargetingTower.this.random.nextInt(100) < 67 && TargetingTower.this.canUseAbility(2)) {
					useAbility(2, ls);
				} else if (TargetingTower.this.canUseAbility(1)) {
					useAbility(1, ls);
				} else {
					planReadyOrReturn(c, ls);
				}
			} else {
				if (c.nearestEnemy != null) {
					if (TargetingTower.this.random.nextInt(100) < 50 && TargetingTower.this.canUseAbility(3)) {
						useAbility(3, ls);
					} else if (TargetingTower.this.random.nextInt(100) < 67 && TargetingTower.this.canUseAbility(2)) {
						// Only the horizontal gap counts. Example: a unit at x 100 and an enemy at
						// x 420 give 320, inside 300 to 340, so ability 2 is used; with the enemy
						// at x 300 the gap is 200, and ability 1 or a wait follows.
						float distance = Math.abs(c.unitTransform.x - c.nearestEnemyTransform.x);
						if (distance >= 300 && distance <= 340) {
							useAbility(2, ls);
						} else if (TargetingTower.this.canUseAbility(1)) {
							useAbility(1, ls);
						} else {
							// Here ability 2 was usable but out of its window and ability 1 was
							// not, so the unit waits instead of taking an edge step.
							pushWait(ls);
						}
					} else if (TargetingTower.this.random.nextInt(100) < 50 && TargetingTower.this.canUseAbility(1)) {
						useAbility(1, ls);
					} else if (TargetingTower.this.canUseAbility(0)) {
						useAbility(0, ls);
					} else {
						pushEdgeStep(100f, c, ls);
					}
				} else {
					pushEdgeStep(100f, c, ls);
				}
			}
		}
		
	}
	
	/**
	 * Queues the steps of a chained skill.
	 */
	private static class ChainEffectOne extends AbilityState {
		
		/**
		 * Holds the skill details from heroStats.skills[1]; apply reads lifeTime, suggestRange and
		 * suggestTarget from it, so it must be non-null.
		 */
		private SkillDetails attackData;
		
		public ChainEffectOne(UnitAi f, int abilityIndex, 
				SkillDetails attackData) {
			super(f, abilityIndex);
			this.attackData = attackData;
		}
		
		@Override
		public void apply(ActionQueue actionQueue) {
			// Four steps are pushed in this order: hold, skill with the detail's lifeTime, face
			// enemy, and approach to suggestRange toward suggestTarget; ActionQueue's push
			// semantics decide which runs first.
			actionQueue.push(actionQueue.createWithArgs(HoldPositionState.class, HoldPositionState.makeNoArgs()));
			actionQueue.push(actionQueue.createWithArgs(SkillState.class, SkillState.makeArgs(skillIndex, attackData.lifeTime)));
			actionQueue.push(actionQueue.createNoArgs(FaceEnemyState.class));
			actionQueue.push(actionQueue.createWithArgs(ApproachState.class, ApproachState.makeArgs(attackData.suggestRange, attackData.suggestTarget, loop)));
		}
	}
	
	/**
	 * Queues the steps of a chained skill.
	 */
	private static class ChainEffectTwo extends AbilityState {
		
		private SkillDetails attackData;
		
		public ChainEffectTwo(UnitAi f, int abilityIndex, 
				SkillDetails attackData) {
			super(f, abilityIndex);
			this.attackData = attackData;
		}
		
		@Override
		public void apply(ActionQueue actionQueue) {
			// Same four pushes as ChainEffectOne, fed with the details from heroStats.skills[2].
			actionQueue.push(actionQueue.createWithArgs(HoldPositionState.class, HoldPositionState.makeNoArgs()));
			actionQueue.push(actionQueue.createWithArgs(SkillState.class, SkillState.makeArgs(skillIndex, attackData.lifeTime)));
			actionQueue.push(actionQueue.createNoArgs(FaceEnemyState.class));
			actionQueue.push(actionQueue.createWithArgs(ApproachState.class, ApproachState.makeArgs(attackData.suggestRange, attackData.suggestTarget, loop)));
		}
	}
	
}
