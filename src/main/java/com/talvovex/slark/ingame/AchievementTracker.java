/*
 * Tracks a campaign mission's achievement hints against a live BattleState.
 * LevelDropUtils.fillHintList rebuilds the list from the mission and the battle each time it is
 * read, so the list reflects the battle at that moment. Completion needs the objective's win flag
 * to match the battle outcome and every hint to be done.
 */
package com.talvovex.slark.ingame;

import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.LevelDropUtils;

import java.util.ArrayList;

public class AchievementTracker {

	/**
	 * One hint: its kind, whether it is satisfied, optional hero and unit names, and its display
	 * text.
	 */
	public static class Achievement {
		public static enum AchievementType {
			WinLose,
			UseHero,
			HeroHealth,
			UnitsKilled,
			UnitsGenerated,
			BattleEndBefore,
			BattleEndAfter,
			NotUseConsumableEquipment,
			NotCarryEquipment,
			NotGenerateUnit, OnlyNormalAttack;
		}
		public AchievementType type;
		public boolean done = false;
		public String heroName;
		public String unitName;
		public String text;
	}
	
	public final DynamicData.CampaignLevelDetails.CampaignMission condition;
	public final DynamicData.CampaignLevelDetails.CampaignObjective rules;
	protected final BattleState battle;
	
	private ArrayList<Achievement> achievements;

	public AchievementTracker(DynamicData.CampaignLevelDetails.CampaignMission condition, BattleState battle) {
		this.condition = condition;
		this.rules = condition.objective;
		this.battle = battle;
		
		this.achievements = new ArrayList<Achievement>();
	}
	
	public void refresh() {
		// The returned list is discarded here, while isCompleted stores it, so only isCompleted
		// adopts a different list if fillHintList returns one.
		LevelDropUtils.fillHintList(achievements, condition, battle);
	}
	
	public ArrayList<Achievement> getAchievements() {
		refresh();
		return achievements;
	}
	
	public boolean isCompleted() {
		achievements = LevelDropUtils.fillHintList(achievements, condition, battle);
		// A null win flag means the mission never completes; otherwise the outcome must match, so
		// win=false requires a loss.
		if (rules.win == null || rules.win.booleanValue() != battle.win)
			return false;
		
		final int len = achievements.size();
		for (int i = 0; i < len; i++) {
			if (!achievements.get(i).done)
				return false;
		}
		
		return true;
	}
}
