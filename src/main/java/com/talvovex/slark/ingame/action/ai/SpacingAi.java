/*
 * Unit AI whose five planners share one spacing routine and differ only in the two roll thresholds
 * they pass. planNoFriendlyNear, planNoEnemyLane and planNoEnemyNear all route to planDefault,
 * which keeps the unit on a guard line set from the tower and the nearest enemy, then may retreat,
 * wait or use an ability. Each strategy object keeps its own retreat counter between plans.
 */
package com.talvovex.slark.ingame.action.ai;

import com.artemis.Entity;
import com.badlogic.gdx.math.MathUtils;
import com.talvovex.slark.combat.BattleFieldSystem;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.ingame.BattleController;
import com.talvovex.slark.ingame.action.ActionStep;
import com.talvovex.slark.ingame.action.UnitAi;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.UpgradeData;

import java.util.LinkedList;

public class SpacingAi extends UnitAi {

	public SpacingAi(Entity unit, DynamicData.CampaignEntry campaignEntry,
			UpgradeData upgradeData, DynamicData.Equipment[] ownEquipments,
			DynamicData.Equipment[] opponentEquipments, Side side, BattleController battle,
			BattleFieldSystem laneSystem, Entity base, int baseHp) {
		super(unit, campaignEntry, upgradeData, ownEquipments,
				opponentEquipments, side, battle, laneSystem, base, baseHp);
	}

	@Override
	protected void initPlanners() {
		planners = new UnitAi.Planner[] {
				new SpacingAi.CloseSpacingStrategy(this),
				new SpacingAi.MidSpacingStrategy(this),
				new SpacingAi.TightSpacingStrategy(this),
				new SpacingAi.WideSpacingStrategy(this),
				new SpacingAi.FarSpacingStrategy(this)
		};
	}

	/**
	 * RANGE_MID plus RANGE_TOLERANCE, 300, sets how far the guard line sits from towerTransform.x
	 * plus the hitbox half-width.
	 */
	private static final float RANGE_NEAR = 100;
	private static final float RANGE_MID = 250;
	private static final float RANGE_TOLERANCE = 50;
	private static final float RANGE_FAR = 700;
	private static final int MAX_RETREATS = 5;
	private static final int BASE_CHANCE = 40;
	private static final float SPEED_SCALE = 1;
	private static final float ONE_SCALE = 1f;

	private abstract class SpacingStrategy extends UnitAi.ActionAi {

		/**
		 * Counts retreat rolls while the enemy stays beyond RANGE_FAR from baseHiX; reset to 0
		 * once it comes within range, capped at MAX_RETREATS.
		 */
		private int retreatCount;

		public SpacingStrategy(UnitAi unitAi) {
			super(unitAi);
			this.threshold = ONE_SCALE;
			retreatCount = 0;
		}

		protected void chooseSpacing(int attackChance, int moveChance,
				UnitAi.AiContext ctx, LinkedList<ActionStep> actions) {
			// Without both a tower and a nearest enemy transform, nothing is planned.
			if (ctx.towerTransform != null && ctx.nearestEnemyTransform != null) {
				// keep a set distance from the line in front of the base
				float baseLoX = ctx.towerTransform.x;
				float baseHiX = baseLoX + ctx.towerHitBox.halfWidth;
				float lox = ctx.unitTransform.x;
				float hix = ctx.nearestEnemyTransform.x;
				// Example: tower x 1000 with half-width 50 gives baseHiX 1050; an enemy at 1500 is
				// not below it, so baseLineX = 1050 + 300 = 1350 and dist = 150.
				float baseLineX = (hix < baseHiX ? -1 : 1) * (RANGE_MID + RANGE_TOLERANCE)
						+ baseHiX;
				float dist = Math.abs(baseLineX - hix);
				if (dist > RANGE_NEAR) {
					// Enemy far from the line: a unit more than 150 from it moves to the line plus
					// 100 on the enemy's side; in the example a unit at 1100 is 250 away and goes
					// to 1450.
					if (!(Math.abs(baseLineX - lox) <= 150)) {
						float targetLine = baseLineX
								+ (hix < baseHiX ? -1 : 1) * RANGE_NEAR;
						SpacingAi.this.pushMoveToGuard(targetLine, false, actions);
						return;
					}
				} else {
					// Enemy near the line: the unit must sit 200 to 300 from it, inclusive, else
					// it moves to 250 out on the enemy's side.
					if (!MathUtils.isEqual(Math.abs(baseLineX - lox), RANGE_MID, RANGE_TOLERANCE)) {
						float targetLine = baseLineX
								+ (hix < baseHiX ? -1 : 1) * RANGE_MID;
						SpacingAi.this.pushMoveToGuard(targetLine, false, actions);
						return;
					}
				}

				boolean attacked = false;
				boolean movedBack = false;

				if (ctx.nearestEnemyTransform != null && ctx.towerTransform != null) {
					float baseDist = Math.abs(hix - baseHiX);
					// A wait sets attacked so no ability follows; once MAX_RETREATS retreats are
					// used, attacked is set without a wait, leaving the plan empty until the enemy
					// comes within RANGE_FAR.
					if (baseDist <= RANGE_FAR) {
						retreatCount = 0;
					} else if (retreatCount < MAX_RETREATS) {
						if (random.nextInt(100) < BASE_CHANCE) {
							// movedBack is passed to each useAbility call below.
							retreatCount++;
							movedBack = true;
						} else {
							movedBack = false;
							SpacingAi.this.pushWait(ONE_SCALE, actions);
							attacked = true;
						}
					} else {
						attacked = true;
					}
				}

				if (!attacked) {
					// If the roll passes but none of abilities 3, 2, 1 is usable, attacked stays
					// false and ability 0 is still tried.
					if (random.nextInt(100) < attackChance) {
						if (canUseAbility(3)) {
							useAbility(movedBack, 3, actions);
							attacked = true;
						} else if (canUseAbility(2)) {
							useAbility(movedBack, 2, actions);
							attacked = true;
						} else if (canUseAbility(1)) {
							useAbility(movedBack, 1, actions);
							attacked = true;
						}
					}
				}

				if (!attacked) {
					if (canUseAbility(0)) {
						// With FarSpacingStrategy's moveChance of 100 this roll always passes.
						if (random.nextInt(100) < moveChance) {
							useAbility(movedBack, 0, actions);
						}
					}
				}
			}
		}

		@Override
		protected void planInitial(UnitAi.AiContext context, LinkedList<ActionStep> actions) {
			SpacingAi.this.pushWait(ONE_SCALE, actions);
		}

		@Override
		protected void planNoFriendlyNear(UnitAi.AiContext context, LinkedList<ActionStep> actions) {
			// Routing these hooks to planDefault makes chooseSpacing handle every such situation
			// alike.
			planDefault(context, actions);
		}

		@Override
		protected void planNoEnemyLane(UnitAi.AiContext context, LinkedList<ActionStep> actions) {
			planDefault(context, actions);
		}

		@Override
		protected void planNoEnemyNear(UnitAi.AiContext context, LinkedList<ActionStep> actions) {
			planDefault(context, actions);
		}
	}

	private class CloseSpacingStrategy extends SpacingStrategy {

		public CloseSpacingStrategy(UnitAi unitAi) {
			super(unitAi);
		}

		@Override
		protected void planDefault(UnitAi.AiContext ctx, LinkedList<ActionStep> actions) {
			chooseSpacing(50, 80, ctx, actions);
		}
	}

	private class MidSpacingStrategy extends SpacingStrategy {

		public MidSpacingStrategy(UnitAi unitAi) {
			super(unitAi);
		}

		@Override
		protected void planDefault(UnitAi.AiContext ctx, LinkedList<ActionStep> actions) {
			chooseSpacing(80, 90, ctx, actions);
		}
	}

	private class TightSpacingStrategy extends SpacingStrategy {

		public TightSpacingStrategy(UnitAi unitAi) {
			super(unitAi);
		}

		@Override
		protected void planDefault(UnitAi.AiContext ctx, LinkedList<ActionStep> actions) {
			chooseSpacing(80, 80, ctx, actions);
		}
	}

	private class WideSpacingStrategy extends SpacingStrategy {

		public WideSpacingStrategy(UnitAi unitAi) {
			super(unitAi);
		}

		@Override
		protected void planDefault(UnitAi.AiContext ctx, LinkedList<ActionStep> actions) {
			chooseSpacing(90, 80, ctx, actions);
		}
	}

	private class FarSpacingStrategy extends SpacingStrategy {

		public FarSpacingStrategy(UnitAi unitAi) {
			super(unitAi);
		}

		@Override
		protected void planDefault(UnitAi.AiContext ctx, LinkedList<ActionStep> actions) {
			chooseSpacing(90, 100, ctx, actions);
		}
	}

}
