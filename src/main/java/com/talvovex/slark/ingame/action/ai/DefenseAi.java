/*
 * Unit AI registering five planners, the last three local strategies that each subclass the one
 * before. Hooks take the first usable ability in a priority order, with independent
 * random.nextInt(100) rolls thinning out the stronger abilities. Each planDefault here answers no
 * nearest enemy with pushEdgeStep(100, ...).
 */
package com.talvovex.slark.ingame.action.ai;

import com.artemis.Entity;
import com.talvovex.slark.combat.BattleFieldSystem;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.ingame.BattleController;
import com.talvovex.slark.ingame.action.ActionStep;
import com.talvovex.slark.ingame.action.UnitAi;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.UpgradeData;

import java.util.LinkedList;

public class DefenseAi extends UnitAi {

	public DefenseAi(Entity unit, DynamicData.CampaignEntry campaignEntry,
			UpgradeData upgradeData, DynamicData.Equipment[] ownEquipments,
			DynamicData.Equipment[] opponentEquipments, Side side, BattleController battle,
			BattleFieldSystem laneSystem, Entity base, int baseHp) {
		super(unit, campaignEntry, upgradeData, ownEquipments,
				opponentEquipments, side, battle, laneSystem, base, baseHp);
	}

	@Override
	protected void initPlanners() {
		// Fixed order, indexes 0 to 4; the first two are UnitAi's own planners.
		planners = new UnitAi.Planner[] { 
				new SimpleAi(this),
				new AggressiveAi(this),
				new DefenseAi.BasicDefenseStrategy(this),
				new DefenseAi.GuardStrategy(this),
				new DefenseAi.CautiousStrategy(this) 
		};
	}

	private class BasicDefenseStrategy extends UnitAi.AggressiveAi {

		public BasicDefenseStrategy(UnitAi unitAi) {
			super(unitAi);
		}

		/**
		 * With no friendly near, a close enemy draws ability 1 or 0; anything else sends the unit
		 * back through pushReturn.
		 */
		@Override
		protected void planNoFriendlyNear(UnitAi.AiContext ctx, LinkedList<ActionStep> actions) {
			if (ctx.isEnemyClose()) {
				if (canUseAbility(1)) {
					useAbility(1, actions);
				} else if (canUseAbility(0)) {
					useAbility(0, actions);
				} else {
					DefenseAi.this.pushReturn(actions);
				}
			} else {
				DefenseAi.this.pushReturn(actions);
			}
		}

		@Override
		protected void planDefault(UnitAi.AiContext ctx, LinkedList<ActionStep> actions) {
			if (ctx.isEnemyClose()) {
				// With both ready, ability 2 is taken half the time and ability 1 the other half.
				int beatCounter = random.nextInt(100);
				if (beatCounter < 50 && canUseAbility(2)) {
					useAbility(2, actions);
				} else if (canUseAbility(1)) {
					useAbility(1, actions);
				} else {
					planReadyOrReturn(ctx, actions);
				}
			} else if (ctx.nearestEnemy != null) {
				int beatCounter = random.nextInt(100);
				if (beatCounter < 50 && canUseAbility(2)) {
					useAbility(2, actions);
				} else {
					// A second roll, so with all ready the split is 50% ability 2, 33.5% ability 1
					// and 16.5% ability 0.
					beatCounter = random.nextInt(100);
					if (beatCounter < 67 && canUseAbility(1)) {
						useAbility(1, actions);
					} else if (canUseAbility(0)) {
						useAbility(0, actions);
					} else {
						pushEdgeStep(100, ctx, actions);
					}
				}
			} else {
				// no enemy at all
				pushEdgeStep(100, ctx, actions);
			}
		}

	}

	/**
	 * Overrides both hooks of BasicDefenseStrategy and adds planNoEnemyLane; the two situational
	 * hooks take abilities 3, 2, 1 by priority without any roll.
	 */
	private class GuardStrategy extends BasicDefenseStrategy {

		public GuardStrategy(UnitAi unitAi) {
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
			if (ctx.isEnemyClose()) {
				int beatCounter = random.nextInt(100);
				// Close range never uses abilities 2 or 3 here; only a 40% roll for ability 1
				// stands before planReadyOrReturn.
				if (beatCounter < 40 && canUseAbility(1)) {
					useAbility(1, actions);
				} else {
					planReadyOrReturn(ctx, actions);
				}
			} else if (ctx.nearestEnemy != null) {
				int beatCounter = random.nextInt(100);
				// Three independent 33% rolls cascade; with every ability ready the odds are 33%
				// for 3, about 22% for 2, 15% for 1 and 30% for ability 0.
				if (beatCounter < 33 && canUseAbility(3)) {
					useAbility(3, actions);
				} else {
					beatCounter = random.nextInt(100);
					if (beatCounter < 33 && canUseAbility(2)) {
						useAbility(2, actions);
					} else {
						beatCounter = random.nextInt(100);
						if (beatCounter < 33 && canUseAbility(1)) {
							useAbility(1, actions);
						} else if (canUseAbility(0)) {
							useAbility(0, actions);
						} else {
							pushEdgeStep(100, ctx, actions);
						}
					}
				}
			} else {
				// no enemy at all
				pushEdgeStep(100, ctx, actions);
			}
		}

	}

	/**
	 * Same shape as GuardStrategy's planDefault but every roll passes at 50%: with all ready, 50%
	 * for 3, 25% for 2, 12.5% for 1 and 12.5% for 0, and half of close encounters use ability 1.
	 */
	private class CautiousStrategy extends GuardStrategy {

		public CautiousStrategy(UnitAi unitAi) {
			super(unitAi);
		}
		@Override
		protected void planDefault(UnitAi.AiContext ctx, LinkedList<ActionStep> actions) {
			if (ctx.isEnemyClose()) {
				int beatCounter = random.nextInt(100);
				if (beatCounter < 50 && canUseAbility(1)) {
					useAbility(1, actions);
				} else {
					planReadyOrReturn(ctx, actions);
				}
			} else if (ctx.nearestEnemy != null) {
				int beatCounter = random.nextInt(100);
				if (beatCounter < 50 && canUseAbility(3)) {
					useAbility(3, actions);
				} else {
					beatCounter = random.nextInt(100);
					if (beatCounter < 50 && canUseAbility(2)) {
						useAbility(2, actions);
					} else {
						beatCounter = random.nextInt(100);
						if (beatCounter < 50 && canUseAbility(1)) {
							useAbility(1, actions);
						} else if (canUseAbility(0)) {
							useAbility(0, actions);
						} else {
							pushEdgeStep(100, ctx, actions);
						}
					}
				}
			} else {
				// no enemy at all
				pushEdgeStep(100, ctx, actions);
			}
		}
	}
}
