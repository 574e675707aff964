/*
 * Gives a unit five shot planners built on one routine, fireWithChance. Each planDefault supplies
 * its own numbers, and the three situational hooks all defer to planDefault. The routine tries
 * abilities 3, 2 and 1 behind one roll, then ability 0 behind a second roll. If neither fired, it
 * always queues a fallback: a return when the third value is negative, otherwise an edge step with
 * that value. planInitial only queues a random wait.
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

public class SpreadShotUpgrade extends UnitAi {

	public SpreadShotUpgrade(Entity owner, CampaignEntry entry, UpgradeData upgradeData,
			Equipment[] equips, Equipment[] subEquips, Side side,
			BattleController bc, BattleFieldSystem bs, Entity unit,
			int abilityCount) {
		super(owner, entry, upgradeData, equips, subEquips, side, bc, bs, unit, abilityCount);
	}

	@Override
	protected void initPlanners() {
		this.planners = new Planner[] {
			new FallbackShot(this),
			new MidChanceShot(this),
			new FinisherShot(this),
			new PowerShot(this),
			new ChargedShot(this)
		};
	}

	private abstract class ChanceShotStrategy extends ActionAi {

		public ChanceShotStrategy(UnitAi ai) {
			super(ai);
			// scales the threshold inherited from ActionAi to a tenth, so for example 5 becomes
			// 0.5.
			threshold /= 10f;
		}
		
		// tries the strongest ready ability, then ability 0, then approaches or holds position
		protected void fireWithChance(int chance, int subChance, int fallbackChance, AiContext context, LinkedList<ActionStep> actions) {
			boolean success = false;
			// a passed roll still leaves success false when none of 3, 2 or 1 is ready, which lets
			// ability 0 be tried.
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
				// the readiness check runs before the roll, so no random number is drawn when
				// ability 0 is unavailable.
				if (canUseAbility(0) && (random.nextInt(100) < subChance)) {
					useAbility(0, actions);
					success = true;
				}
			}
			// there is no roll here: whenever no ability was used, a return or an edge step is
			// always pushed.
			if (!success) {
				if (fallbackChance >= 0) {
					pushEdgeStep(fallbackChance, context, actions);
				} else {
					pushReturn(actions);
				}
			}
		}
		
		@Override
		protected void planInitial(AiContext context, LinkedList<ActionStep> actions) {
			// queues a wait between 0.2 and just under 2.2.
			SpreadShotUpgrade.this.pushWait(0.2f + 2 * random.nextFloat(), actions);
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

	private class FallbackShot extends ChanceShotStrategy {

		public FallbackShot(UnitAi ai) {
			super(ai);
		}
		
		@Override
		protected void planDefault(AiContext context, LinkedList<ActionStep> actions) {
			// with all abilities ready: 50% the strongest of 3/2/1, 40% ability 0 (0.5 × 0.8) and
			// 10% pushReturn.
			fireWithChance(50, 80, -1, context, actions);
		}
		
	}
	
	private class MidChanceShot extends ChanceShotStrategy {

		public MidChanceShot(UnitAi ai) {
			super(ai);
		}
		
		@Override
		protected void planDefault(AiContext context, LinkedList<ActionStep> actions) {
			fireWithChance(80, 90, -1, context, actions);
		}
		
	}
	
	private class FinisherShot extends ChanceShotStrategy {

		public FinisherShot(UnitAi ai) {
			super(ai);
		}
		
		@Override
		protected void planDefault(AiContext context, LinkedList<ActionStep> actions) {
			// 150 is not a roll; it is passed straight to pushEdgeStep as the step argument
			// whenever nothing fired.
			fireWithChance(80, 80, 150, context, actions);
		}
	}
	
	private class PowerShot extends ChanceShotStrategy {

		public PowerShot(UnitAi ai) {
			super(ai);
		}
		
		@Override
		protected void planDefault(AiContext context, LinkedList<ActionStep> actions) {
			fireWithChance(90, 80, 100, context, actions);
		}
	}
	
	private class ChargedShot extends ChanceShotStrategy {

		public ChargedShot(UnitAi ai) {
			super(ai);
		}
		
		@Override
		protected void planDefault(AiContext context, LinkedList<ActionStep> actions) {
			// subChance 100 means ability 0 is used whenever it is ready and nothing higher fired;
			// the 50 goes to pushEdgeStep only when ability 0 is also not ready.
			fireWithChance(90, 100, 50, context, actions);
		}
	}
}
