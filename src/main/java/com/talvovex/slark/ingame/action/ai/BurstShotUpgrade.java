/*
 * Gives a unit five burst-firing planners that share one chance-driven routine. Each planner's
 * planDefault passes its own percentages to fireWithChances. The no-friendly, no-enemy-lane and
 * no-enemy-near hooks all route back to planDefault, so every situation is handled the same way.
 * The routine rolls for abilities 3, 2 and 1 in that priority, then for ability 0, then for a
 * fallback step. planInitial only queues a random wait.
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

public class BurstShotUpgrade extends UnitAi {

	public BurstShotUpgrade(Entity owner, CampaignEntry entry, UpgradeData upgradeData,
			Equipment[] equips, Equipment[] subEquips, Side side,
			BattleController bc, BattleFieldSystem bs, Entity unit,
			int abilityCount) {
		super(owner, entry, upgradeData, equips, subEquips, side, bc, bs, unit, abilityCount);
	}

	@Override
	protected void initPlanners() {
		this.planners = new Planner[] {
			new BasicBurst(this),
			new DoubleBurst(this),
			new TripleBurst(this),
			new QuadBurst(this),
			new HeavyBurst(this)
		};
	}
	
	private abstract class ChanceBurstStrategy extends ActionAi {

		public ChanceBurstStrategy(UnitAi ai) {
			super(ai);
			// each planner divides the threshold inherited from ActionAi by ten, so for example a
			// threshold of 5 becomes 0.5.
			threshold /= 10f;
		}
		
		// tries the strongest ready ability, then ability 0, then by chance approaches or holds position
		protected void fireWithChances(int chance, int subChance, int subSubChance, int subSubChance2, AiContext context, LinkedList<ActionStep> actions) {
			boolean success = false;
			// one roll gates all three higher abilities; if it passes but none of 3, 2 or 1 can be
			// used, success stays false and ability 0 is still tried.
			if ((random.nextInt(100) < chance)) {
				if (canUseAbility(3)) {
					success = true;
					useAbility(3, actions);
				} else if (canUseAbility(2)) {
					success = true;
					useAbility(2, actions);
				} else if (canUseAbility(1)) {
					success = true;
					useAbility(1, actions);
				}
			}
			if (!success) {
				// canUseAbility(0) is checked first, so the roll is only drawn when ability 0 is
				// ready.
				if (canUseAbility(0) && (random.nextInt(100) < subChance)) {
					success = true;
					useAbility(0, actions);
				}
			}
			// a subSubChance of 100 always passes, since nextInt(100) tops out at 99. Below 100
			// the method can return having queued nothing; DoubleBurst does so about 20% of the
			// times it reaches here.
			if (!success && (random.nextInt(100) < subSubChance)) {
				// a negative subSubChance2 selects pushReturn; any non-negative value is handed to
				// pushEdgeStep as is.
				if (subSubChance2 >= 0) {
					pushEdgeStep(subSubChance2, context, actions);
				} else {
					pushReturn(actions);
				}
			}
		}
		
		@Override
		protected void planInitial(AiContext context, LinkedList<ActionStep> actions) {
			// queues a wait of 0.2 plus a random amount under 2, so between 0.2 and just under
			// 2.2.
			BurstShotUpgrade.this.pushWait(0.2f + 2 * random.nextFloat(), actions);
		}
		
		@Override
		protected void planNoFriendlyNear(AiContext context, LinkedList<ActionStep> actions) {
			planDefault(context, actions);
		}
		
		@Override
		protected void planNoEnemyLane(AiContext context, LinkedList<ActionStep> actions) {
			planDefault(context, actions);
		}
		
		@Override
		protected void planNoEnemyNear(AiContext context, LinkedList<ActionStep> actions) {
			planDefault(context, actions);
		}
	}

	private class BasicBurst extends ChanceBurstStrategy {

		public BasicBurst(UnitAi ai) {
			super(ai);
		}
		
		@Override
		protected void planDefault(AiContext context, LinkedList<ActionStep> actions) {
			// with every ability ready: 50% the strongest of 3/2/1, 40% ability 0 (0.5 × 0.8), and
			// the remaining 10% always pushReturn, because the fallback roll is 100 and the last
			// argument is -1.
			fireWithChances(50, 80, 100, -1, context, actions);
		}
	}
	
	private class DoubleBurst extends ChanceBurstStrategy {

		public DoubleBurst(UnitAi ai) {
			super(ai);
		}
		
		@Override
		protected void planDefault(AiContext context, LinkedList<ActionStep> actions) {
			fireWithChances(80, 90, 80, -1, context, actions);
		}
	}
	
	private class TripleBurst extends ChanceBurstStrategy {

		public TripleBurst(UnitAi ai) {
			super(ai);
		}
		
		@Override
		protected void planDefault(AiContext context, LinkedList<ActionStep> actions) {
			// a non-negative last value makes the fallback an edge step with that argument rather
			// than a return; here it happens on a 50% roll.
			fireWithChances(80, 80, 50, 100, context, actions);
		}
	}
	
	private class QuadBurst extends ChanceBurstStrategy {

		public QuadBurst(UnitAi ai) {
			super(ai);
		}
		
		@Override
		protected void planDefault(AiContext context, LinkedList<ActionStep> actions) {
			fireWithChances(90, 80, 40, 90, context, actions);
		}
	}
	
	private class HeavyBurst extends ChanceBurstStrategy {

		public HeavyBurst(UnitAi ai) {
			super(ai);
		}
		
		@Override
		protected void planDefault(AiContext context, LinkedList<ActionStep> actions) {
			// subChance 100 means ability 0 is always taken when it is ready and no higher ability
			// fired.
			fireWithChances(90, 100, 30, 50, context, actions);
		}
	}
	
}
