/*
 * Gives a unit five planners: two stock ones and a chain of three aim strategies.
 * PriorityAimStrategy extends ChanceAimStrategy, and ExtendedPriorityAimStrategy extends
 * PriorityAimStrategy. Each planning hook takes the first usable ability from a fixed priority
 * list, sometimes gated by a percentage roll. When none fits, it falls back to planReadyOrReturn,
 * pushAbilityWhenReady or an edge step of 50. The subclasses differ in which abilities they
 * consider and how often the close-enemy branch is taken.
 */
package com.talvovex.slark.ingame.action.ai;

import com.artemis.Entity;
import com.talvovex.slark.combat.BattleFieldSystem;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.ingame.BattleController;
import com.talvovex.slark.ingame.action.ActionStep;
import com.talvovex.slark.ingame.action.UnitAi;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.UpgradeData;

import java.util.LinkedList;

public class PriorityShotUpgrade extends UnitAi {

	public PriorityShotUpgrade(Entity owner, CampaignEntry entry, UpgradeData upgradeData,
			Equipment[] equips, Equipment[] subEquips, Side side,
			BattleController bc, BattleFieldSystem bs, Entity unit, int abilityCount) {
		super(owner, entry, upgradeData, equips, subEquips, side, bc, bs, unit, abilityCount);
	}

	@Override
	protected void initPlanners() {
		this.planners = new Planner[] {
			new SimpleAi(this),
			new AggressiveAi(this),
			new ChanceAimStrategy(this),
			new PriorityAimStrategy(this),
			new ExtendedPriorityAimStrategy(this)
		};
	}
	
	private class ChanceAimStrategy extends AggressiveAi {

		public ChanceAimStrategy(UnitAi ai) {
			super(ai);
		}
		
		@Override
		protected void planNoFriendlyNear(AiContext context, LinkedList<ActionStep> actions) {
			// ability 3 is not considered here; PriorityAimStrategy adds it.
			if (canUseAbility(2)) {
				useAbility(2, actions);
			} else if (canUseAbility(1)) {
				useAbility(1, actions);
			} else {
				planReadyOrReturn(context, actions);
			}
		}
		
		@Override
		protected void planNoEnemyNear(AiContext context, LinkedList<ActionStep> actions) {
			// one time in three, the AggressiveAi behaviour runs unchanged; otherwise abilities 2
			// then 1 are tried. PriorityAimStrategy and its subclass inherit this hook as is.
			if (random.nextInt(100) < 33) {
				super.planNoEnemyNear(context, actions);
			} else {
				if (canUseAbility(2)) {
					useAbility(2, actions);
				} else if (canUseAbility(1)) {
					useAbility(1, actions);
				} else {
					pushAbilityWhenReady(actions);
				}
			}
		}
		
		@Override
		protected void planDefault(AiContext context, LinkedList<ActionStep> actions) {
			if (context.isEnemyClose()) {
				// ability 2 is skipped in the close branch and is only reachable when no enemy is
				// close.
				if (canUseAbility(3)) {
					useAbility(3, actions);
				} else if (canUseAbility(1)) {
					useAbility(1, actions);
				} else {
					planReadyOrReturn(context, actions);
				}
			} else if (context.nearestEnemy == null) {
				pushEdgeStep(50f, context, actions);
			} else {
				// with all abilities ready, 3 is picked 80% of the time, 2 18% (0.2 × 0.9) and 1
				// the remaining 2%. Ability 0 and the edge step only come into play when the ones
				// before them are not ready.
				if ((random.nextInt(100) < 80) && canUseAbility(3)) {
					useAbility(3, actions);
				} else if ((random.nextInt(100) < 90) && canUseAbility(2)) {
					useAbility(2, actions);
				} else if ((canUseAbility(1))) {
					useAbility(1, actions);
				} else if (canUseAbility(0)) {
					useAbility(0, actions);
				} else {
					pushEdgeStep(50f, context, actions);
				}
			}
		}
	}
	
	private class PriorityAimStrategy extends ChanceAimStrategy {

		public PriorityAimStrategy(UnitAi ai) {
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
			// the roll is evaluated before isEnemyClose, so 20% of calls go to the far branch even
			// with a close enemy.
			if ((random.nextInt(100) < 80) && context.isEnemyClose()) {
				if (canUseAbility(3)) {
					useAbility(3, actions);
				} else if (canUseAbility(2)) {
					useAbility(2, actions);
				} else if (canUseAbility(1)) {
					useAbility(1, actions);
				} else {
					planReadyOrReturn(context, actions);
				}
			} else {
				if (context.nearestEnemy == null) {
					pushEdgeStep(50f, context, actions);
				} else {
					// with 3, 2 and 1 ready: 3 90%, 2 5% (0.1 × 0.5), 1 4% (0.05 × 0.8) and
					// planReadyOrReturn 1%. Ability 0 is never used by this planDefault.
					if ((random.nextInt(100) < 90) && canUseAbility(3)) {
						useAbility(3, actions);
					} else if ((random.nextInt(100) < 50) && canUseAbility(2)) {
						useAbility(2, actions);
					} else if ((random.nextInt(100) < 80) && canUseAbility(1)) {
						useAbility(1, actions);
					} else {
						planReadyOrReturn(context, actions);
					}
				}
			}
		}
	}
	
	private class ExtendedPriorityAimStrategy extends PriorityAimStrategy {

		public ExtendedPriorityAimStrategy(UnitAi ai) {
			super(ai);
		}
		
		@Override
		protected void planDefault(AiContext context, LinkedList<ActionStep> actions) {
			// matches PriorityAimStrategy.planDefault except that the close branch needs a 50%
			// roll instead of 80%, so a close enemy is handled by the far branch half the time.
			if ((random.nextInt(100) < 50) && context.isEnemyClose()) {
				if (canUseAbility(3)) {
					useAbility(3, actions);
				} else if (canUseAbility(2)) {
					useAbility(2, actions);
				} else if (canUseAbility(1)) {
					useAbility(1, actions);
				} else {
					planReadyOrReturn(context, actions);
				}
			} else {
				if (context.nearestEnemy == null) {
					pushEdgeStep(50f, context, actions);
				} else {
					if ((random.nextInt(100) < 90) && canUseAbility(3)) {
						useAbility(3, actions);
					} else if ((random.nextInt(100) < 50) && canUseAbility(2)) {
						useAbility(2, actions);
					} else if ((random.nextInt(100) < 80) && canUseAbility(1)) {
						useAbility(1, actions);
					} else {
						planReadyOrReturn(context, actions);
					}
				}
			}
		}
	}
}
