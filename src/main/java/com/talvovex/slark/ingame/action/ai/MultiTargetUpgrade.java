/*
 * Gives a unit five planners and a custom state for ability slot 2. createAbilityStates keeps
 * plain AbilityState objects for slots 0, 1 and 3 but puts ComboAttackWeapon in slot 2, which
 * queues a multi-step sequence when applied. The three local strategies form a chain:
 * FallbackTargetStrategy extends ChanceTargetStrategy, and RangeTargetStrategy extends
 * FallbackTargetStrategy. Each one overrides only some hooks, so any hook it leaves alone comes
 * from the nearest ancestor, ending in AggressiveAi.
 */
package com.talvovex.slark.ingame.action.ai;

import com.artemis.Entity;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.slark.combat.BattleFieldSystem;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.ingame.BattleController;
import com.talvovex.slark.ingame.action.ActionQueue;
import com.talvovex.slark.ingame.action.ActionStep;
import com.talvovex.slark.ingame.action.UnitAi;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.SuggestTarget;
import com.talvovex.slark.ingame.model.UpgradeData;

import java.util.LinkedList;

public class MultiTargetUpgrade extends UnitAi {

	public MultiTargetUpgrade(Entity owner, CampaignEntry entry, UpgradeData upgradeData,
			Equipment[] equips, Equipment[] subEquips, Side side,
			BattleController bc, BattleFieldSystem bs, Entity unit,
			int abilityCount) {
		super(owner, entry, upgradeData, equips, subEquips, side, bc, bs, unit, abilityCount);
	}

	@Override
	protected void initPlanners() {
		this.planners = new Planner[] {
			new SimpleAi(this),
			new AggressiveAi(this),
			new ChanceTargetStrategy(this),
			new FallbackTargetStrategy(this),
			new RangeTargetStrategy(this)
		};
	}
	
	@Override
	protected AbilityState[] createAbilityStates() {
		// slot index must match array position: ComboAttackWeapon passes 2 to its super
		// constructor and sits at index 2.
		return new AbilityState[] {
				new AbilityState(this, 0),
				new AbilityState(this, 1),
				new ComboAttackWeapon(this),
				new AbilityState(this, 3)
				};
	}
	
	private static class ComboAttackWeapon extends AbilityState {

		public ComboAttackWeapon(UnitAi ai) {
			super(ai, 2);
		}

		@Override
		public void apply(ActionQueue actionQueue) {
			// five steps are pushed: a 0.25 wait, an approach to the hero with a fixed range of
			// 200, the skill at skillIndex with 1.0, a face-enemy step, then an approach using the
			// range and target from details. The order they run in depends on ActionQueue.push, so
			// reordering these lines changes the combo.
			actionQueue.push(actionQueue.createWithArgs(WaitState.class, WaitState.makeArgs(0.25f)));
			actionQueue.push(actionQueue.createWithArgs(ApproachState.class, ApproachState.makeArgs(new SimpleEncryptedInteger(200), SuggestTarget.Hero, loop)));
			actionQueue.push(actionQueue.createWithArgs(SkillState.class, SkillState.makeArgs(skillIndex, 1.0f)));
			actionQueue.push(actionQueue.createNoArgs(FaceEnemyState.class));
			actionQueue.push(actionQueue.createWithArgs(ApproachState.class, ApproachState.makeArgs(details.suggestRange, details.suggestTarget, loop)));
		}
		
	}
	
	private class ChanceTargetStrategy extends AggressiveAi {

		public ChanceTargetStrategy(UnitAi ai) {
			super(ai);
		}
		
		@Override
		protected void planNoFriendlyNear(AiContext context, LinkedList<ActionStep> actions) {
			// abilities 2 and 3 are never chosen here, and with no close enemy the unit always
			// returns.
			if (context.isEnemyClose()) {
				if (canUseAbility(1)) {
					useAbility(1, actions);
				} else if (canUseAbility(0)) {
					useAbility(0, actions);
				} else {
					MultiTargetUpgrade.this.pushReturn(actions);
				}
			} else {
				MultiTargetUpgrade.this.pushReturn(actions);
			}
		}
		
		@Override
		protected void planDefault(AiContext context, LinkedList<ActionStep> actions) {
			if (context.isEnemyClose()) {
				// the roll comes first, so a failed roll skips ability 2 even when it is ready and
				// ability 1 is tried next.
				if ((random.nextInt(100) < 50) && canUseAbility(2)) {
					useAbility(2, actions);
				} else if (canUseAbility(1)) {
					useAbility(1, actions);
				} else {
					pushAbilityWhenReady(actions);
				}
			} else {
				if (context.nearestEnemy == null) {
					pushEdgeStep(100f, context, actions);
				} else {
					// with abilities 2, 1 and 0 all ready, 2 is chosen 50% of the time, 1 about
					// 33.5% (0.5 × 0.67) and 0 about 16.5%. The edge step follows only when none
					// of the tried abilities is ready.
					if ((random.nextInt(100) < 50) && canUseAbility(2)) {
						useAbility(2, actions);
					} else if ((random.nextInt(100) < 67) && canUseAbility(1)) {
						useAbility(1, actions);
					} else if (canUseAbility(0)) {
						useAbility(0, actions);
					} else {
						pushEdgeStep(100f, context, actions);
					}
				}
			}
		}
	}
	
	/**
	 * overrides the no-friendly and no-enemy-lane hooks to try 3, 2, 1 in that priority regardless
	 * of distance; planNoEnemyNear is inherited unchanged from AggressiveAi.
	 */
	private class FallbackTargetStrategy extends ChanceTargetStrategy {

		public FallbackTargetStrategy(UnitAi ai) {
			super(ai);
		}
		
		@Override
		protected void planNoFriendlyNear(AiContext context, LinkedList<ActionStep> actions) {
			if (canUseAbility(3)) {
				useAbility(3, actions);
			} else if (canUseAbility(2)) {
				useAbility(2, actions);
			} else if (canUseAbility(1)) {
				useAbility(1, actions);
			} else {
				planReadyOrReturn(context, actions);
			}
		}
		
		@Override
		protected void planNoEnemyLane(AiContext context, LinkedList<ActionStep> actions) {
			if (canUseAbility(3)) {
				useAbility(3, actions);
			} else if (canUseAbility(2)) {
				useAbility(2, actions);
			} else if (canUseAbility(1)) {
				useAbility(1, actions);
			} else {
				planReadyOrReturn(context, actions);
			}
		}
		
		@Override
		protected void planDefault(AiContext context, LinkedList<ActionStep> actions) {
			// even with an enemy close, a failed 80% roll sends the plan to the far branch, where
			// abilities 2 and 0 become possible.
			if ((random.nextInt(100) < 80) && context.isEnemyClose()) {
				// if the 33% roll fails or ability 1 is not ready, pushAbilityWhenReady is used
				// instead; abilities 0, 2 and 3 are not tried in this branch.
				if ((random.nextInt(100) < 33) && canUseAbility(1)) {
					useAbility(1, actions);
				} else {
					pushAbilityWhenReady(actions);
				}
			} else {
				if (context.nearestEnemy == null) {
					pushEdgeStep(100f, context, actions);
				} else {
					if ((random.nextInt(100) < 50) && canUseAbility(2)) {
						useAbility(2, actions);
					} else if ((random.nextInt(100) < 67) && canUseAbility(1)) {
						useAbility(1, actions);
					} else if (canUseAbility(0)) {
						useAbility(0, actions);
					} else {
						pushEdgeStep(100f, context, actions);
					}
				}
			}
		}
	}

	private class RangeTargetStrategy extends FallbackTargetStrategy {

		public RangeTargetStrategy(UnitAi ai) {
			super(ai);
		}
		
		@Override
		protected void planDefault(AiContext context, LinkedList<ActionStep> actions) {
			// the close branch is taken less often here than in FallbackTargetStrategy (60%
			// against 80%), and the no-friendly and no-enemy-lane hooks are inherited from it.
			if ((random.nextInt(100) < 60) && context.isEnemyClose()) {
				if ((random.nextInt(100) < 50) && canUseAbility(1)) {
					useAbility(1, actions);
				} else {
					pushAbilityWhenReady(actions);
				}
			} else {
				if (context.nearestEnemy == null) {
					pushEdgeStep(100f, context, actions);
				} else {
					if ((random.nextInt(100) < 50) && canUseAbility(3)) {
						// ability 3 is only used when the horizontal distance to the target is in range
						float diff = Math.abs(context.unitTransform.x - context.nearestEnemyTransform.x);
						if ((diff >= 300) && (diff <= 340)) {
							useAbility(3, actions);
						} else if (canUseAbility(2)) {
							useAbility(2, actions);
						} else if (canUseAbility(1)) {
							useAbility(1, actions);
						} else {
							// this sub-branch ends in pushAbilityWhenReady and never tries ability
							// 0, unlike the path below, which ends in an edge step.
							pushAbilityWhenReady(actions);
						}
					} else if ((random.nextInt(100) < 50) && canUseAbility(1)) {
						useAbility(1, actions);
					} else if (canUseAbility(0)) {
						useAbility(0, actions);
					} else {
						pushEdgeStep(100f, context, actions);
					}
				}
			}
		}
	}
}
