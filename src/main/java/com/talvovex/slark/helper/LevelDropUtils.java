/*
 * Static helpers for campaign and boss rewards and for mission hints. The two roll methods keep
 * only drops whose visibility condition is met, roll each against its percent, grant the hits to
 * the profile and return them. rollLevelDrops also keeps per-equipment miss counts in the level's
 * user data so that a first drop can be forced. The mission methods split a level's missions by
 * completion in the player's profile. fillHintList turns a mission's objective into Achievement
 * rows and can reuse the rows from an earlier call.
 */
package com.talvovex.slark.helper;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.CampaignLevelUserData;
import com.talvovex.slark.dynamic.DynamicData.Drop;
import com.talvovex.slark.dynamic.DynamicData.BossLevelDetails;
import com.talvovex.slark.dynamic.DynamicData.CampaignLevel;
import com.talvovex.slark.dynamic.DynamicData.CampaignLevelDetails;
import com.talvovex.slark.dynamic.DynamicData.CampaignLevelDetails.CampaignMission;
import com.talvovex.slark.dynamic.DynamicData.CampaignLevelDetails.CampaignObjective;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.ingame.BattleState;
import com.talvovex.slark.ingame.AchievementTracker.Achievement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class LevelDropUtils {
	private LevelDropUtils() {
	}

	/**
	 * Returns the row at i, appending a new one when i is exactly one past the end. fillHintList
	 * asks for indexes 0, 1, 2 in order, so the throwing branch is reached only if an index is
	 * skipped.
	 */
	private static Achievement getOrAddEntry(
			ArrayList<Achievement> achievements, int i) {
		final Achievement currentEntry;
		if (i < achievements.size()) {
			currentEntry = achievements.get(i);
		} else if (i == achievements.size()) {
			currentEntry = new Achievement();
			achievements.add(currentEntry);
		} else {
			throw new RuntimeException("index too large");
		}
		return currentEntry;
	}

	/**
	 * Rolls random equipment drops
	 */
	public static ArrayList<Equipment> rollEquipmentDrops(
			BossLevelDetails details) {
		ArrayList<Equipment> ret = new ArrayList<Equipment>();

		// filterAvailableDrops builds a new ArrayList, so the shuffle below does not reorder
		// details.drops.
		ArrayList<Drop> drops = filterAvailableDrops(details.drops);

		if (details.dropAtMostOne)
			Collections.shuffle(drops); // only the first successful roll is kept

		Random random = new Random(System.currentTimeMillis());
		for (int i = 0, n = drops.size(); i < n; i++) {
			Drop drop = drops.get(i);
			// The generator is seeded from the clock. A percent of 30 hits when nextInt(100)
			// returns 0 to 29, which is 30 of the 100 outcomes; 100 or more always hits and 0 or
			// less never does.
			boolean shouldDrop = random.nextInt(100) < drop.percent;
			if (shouldDrop) {
				ret.add(GameContext.dynamicResources.getEquipment(drop.equipment));
				if (details.dropAtMostOne)
					break;
			}
		}

		// The items are already added to the profile when the method returns.
		for (int i = 0, n = ret.size(); i < n; i++) {
			ProfileRewards.addEquipment(ret.get(i).lid);
		}

		return ret;
	}

	/**
	 * Works like rollEquipmentDrops, but adds a pity rule kept in levelUserData.dropMissMap, keyed
	 * by equipment id. A count of 0 or more is the number of misses before the item first dropped.
	 * A negative count means the item has dropped: -1 after the first drop, and one lower for each
	 * later drop.
	 */
	public static ArrayList<Equipment> rollLevelDrops(
			CampaignLevelDetails details, CampaignLevelUserData levelUserData) {
		ArrayList<Equipment> ret = new ArrayList<Equipment>();

		ArrayList<Drop> drops = filterAvailableDrops(details.drops);

		if (details.dropAtMostOne)
			Collections.shuffle(drops); // only the first successful roll is kept

		Random random = new Random(System.currentTimeMillis());
		for (int i = 0, n = drops.size(); i < n; i++) {
			Drop drop = drops.get(i);
			boolean drop1 = random.nextInt(100) < drop.percent;
			// A missing entry counts as 0 misses.
			Integer missCount = levelUserData.dropMissMap.get(drop.equipment);
			if (missCount == null)
				missCount = 0;
			if (!drop1) {
				// Misses are counted only while the item has never dropped; once the count is
				// negative it stays fixed on misses.
				if (missCount >= 0) {
					missCount++;
					levelUserData.dropMissMap.put(drop.equipment, missCount);
				}
				// With firstDropMaxMissCount 5, misses store 1 to 4, and the fifth miss stores 5
				// and forces the drop. A limit of 0 or less turns the rule off. A negative count
				// can never reach a positive limit, so the rule applies only to the first drop.
				if (drop.firstDropMaxMissCount > 0
						&& missCount >= drop.firstDropMaxMissCount)
					drop1 = true;
			}
			if (drop1) {
				ret.add(GameContext.dynamicResources.getEquipment(drop.equipment));
				// This overwrites any count stored on a miss earlier in the same pass. min keeps
				// the value at -1 or below: a forced drop at count 5 stores -1, and a later drop
				// turns -1 into -2.
				levelUserData.dropMissMap.put(
						drop.equipment,
						Math.min(-1, missCount - 1));
				if (details.dropAtMostOne)
					break;
			}
		}

		for (int i = 0, n = ret.size(); i < n; i++) {
			ProfileRewards.addEquipment(ret.get(i).lid);
		}

		return ret;
	}

	/**
	 * Get both uncompleted and completed missions
	 */
	public static ArrayList<CampaignMission> getLevelMissions(
			CampaignLevelDetails details, String levelId) {
		// Visible uncompleted missions come first, then completed ones; completed missions are
		// listed even if their conditionToSee is no longer met.
		ArrayList<CampaignMission> ret = new ArrayList<CampaignMission>();
		ArrayList<CampaignMission> completed = new ArrayList<CampaignMission>();
		splitMissionsByCompletion(details, levelId, ret, completed);
		ret.addAll(completed);
		return ret;
	}

	public static ArrayList<Achievement> buildHintList(CampaignMission mission) {
		// Passing no battle state leaves done untouched and uses the texts that show only the
		// target value.
		return fillHintList(null, mission, null);
	}

	public static ArrayList<Drop> filterAvailableDrops(
			Drop[] source) {
		ArrayList<Drop> ret = new ArrayList<Drop>();
		// source must be non-null; an empty array gives an empty list.
		for (Drop drop : source) {
			if (ArrayHelper.isUnlockConditionMet(drop.conditionToSee))
				ret.add(drop);
		}
		return ret;
	}

	private static void splitMissionsByCompletion(CampaignLevelDetails details,
			String levelId, ArrayList<CampaignMission> uncompleted,
			ArrayList<CampaignMission> completed) {
		CampaignLevelUserData userData = GameContext.profile
				.getCampaignUserData(levelId);
		// Completion is tested first, so the visibility condition is checked only for uncompleted
		// missions; passing null for completed drops completed missions altogether.
		for (CampaignMission mission : details.missions) {
			if (userData.isMissionCompleted(mission.mid)) {
				if (completed != null)
					completed.add(mission);
			} else if (ArrayHelper.isUnlockConditionMet(mission.conditionToSee)) {
				uncompleted.add(mission);
			}
		}
	}

	public static ArrayList<CampaignMission> getAvailableMissions(
			CampaignLevelDetails details, String levelId) {
		ArrayList<CampaignMission> ret = new ArrayList<CampaignMission>();
		splitMissionsByCompletion(details, levelId, ret, null);
		return ret;
	}

	/**
	 * True when no visible mission is left uncompleted; getAvailableMissions filters out hidden
	 * uncompleted missions, so they never make this false.
	 */
	public static boolean areAllMissionsCompleted(CampaignLevel campaignLevel) {
		CampaignLevelUserData levelUserData = GameContext.profile
				.getCampaignUserData(campaignLevel.lid);
		CampaignLevelDetails details = campaignLevel.getDetails();
		ArrayList<CampaignMission> availableMissions = LevelDropUtils
				.getAvailableMissions(details, campaignLevel.lid);
		for (int i = 0, n = availableMissions.size(); i < n; i++) {
			CampaignMission mission = availableMissions.get(i);
			if (!levelUserData.isMissionCompleted(mission.mid))
				return false;
		}
		return true;
	}

	public static boolean hasCampaignMap(String levelId) {
		// A level id whose entry is null counts the same as one with no entry.
		return GameContext.dynamicResources.campaignSuggest.map.get(levelId) != null;
	}

	/**
	 * Fills one row per objective in a fixed order: hero, health, kills, generated units, time
	 * limit, the four restriction flags, then win or lose. Each present objective takes the next
	 * row and reuses an Achievement from hintList when one is there. Rows past the last one filled
	 * are removed at the end. With a battle state the texts show the current value against the
	 * target and done is set; without one, done keeps whatever value the row already had.
	 */
	public static ArrayList<Achievement> fillHintList(
			ArrayList<Achievement> hintList, CampaignMission mission,
			BattleState battleState) {
		CampaignObjective objs = mission.objective;
		// The four restriction flags are compared with == against this boxed true, so a null flag
		// counts as not set.
		Boolean trueBoolean = true;
		if (hintList == null)
			hintList = new ArrayList<Achievement>();
		int i = 0;
		if (objs.useHero != null) {
			String heroName = GameContext.dynamicResources.getCampaign(objs.useHero).name;
			Achievement currentEntry = getOrAddEntry(hintList, i++);
			currentEntry.type = Achievement.AchievementType.UseHero;
			currentEntry.heroName = objs.useHero;
			if (battleState != null)
				currentEntry.done = ArrayHelper.isSameHeroFamily(
						battleState.pickData.hero, objs.useHero);
			currentEntry.unitName = GameContext.translations.use_hero_tmp(heroName);
			currentEntry.text = GameContext.translations.use_hero_details_tmp(heroName);
		}
		if (objs.heroRemainHpPercent != null) {
			int achievementValue = objs.heroRemainHpPercent.get();
			Achievement currentEntry = getOrAddEntry(hintList, i++);
			currentEntry.type = Achievement.AchievementType.HeroHealth;
			if (battleState != null) {
				// The cast drops any fraction, so a health of 49.9 becomes 49 and misses a target
				// of 50.
				int currentValue = (int) battleState.health.get();
				currentEntry.unitName = GameContext.translations.a_splash_b_percent_tmp(
						currentValue, achievementValue);
				currentEntry.text = GameContext.translations.hero_health_remain_details2_tmp(
						currentValue, achievementValue);
				currentEntry.done = currentValue >= achievementValue;
			} else {
				currentEntry.unitName = GameContext.translations.a_percent_tmp(achievementValue);
				currentEntry.text = GameContext.translations.hero_health_remain_details_tmp(achievementValue);
			}
		}
		if (objs.unitsKilled != null) {
			int achievementValue = objs.unitsKilled.get();
			Achievement currentEntry = getOrAddEntry(hintList, i++);
			currentEntry.type = Achievement.AchievementType.UnitsKilled;
			if (battleState != null) {
				int currentValue = battleState.kills.get();
				currentEntry.unitName = GameContext.translations.a_splash_b_units_tmp(
						currentValue, achievementValue);
				currentEntry.text = GameContext.translations.kill_units_details2_tmp(
						currentValue, achievementValue);
				currentEntry.done = currentValue >= achievementValue;
			} else {
				currentEntry.unitName = GameContext.translations.a_units_tmp(achievementValue);
				currentEntry.text = GameContext.translations.kill_units_details_tmp(achievementValue);
			}
		}
		if (objs.unitsGenerated != null) {
			int achievementValue = objs.unitsGenerated.get();
			Achievement currentEntry = getOrAddEntry(hintList, i++);
			currentEntry.type = Achievement.AchievementType.UnitsGenerated;
			if (battleState != null) {
				int currentValue = battleState.generated.get();
				currentEntry.unitName = GameContext.translations.a_splash_b_units_tmp(
						currentValue, achievementValue);
				currentEntry.text = GameContext.translations.generate_units_details2_tmp(
						currentValue, achievementValue);
				currentEntry.done = currentValue >= achievementValue;
			} else {
				currentEntry.unitName = GameContext.translations.a_units_tmp(achievementValue);
				currentEntry.text = GameContext.translations.generate_units_details_tmp(achievementValue);
			}
		}
		// Only one time objective is shown: end-before is used instead of end-after when both are
		// set. End-before is met only when the time is strictly under the target, so 59 passes
		// against 60 and 60 fails; end-after is met at the target or above.
		if (objs.battleEndBeforeSeconds != null) {
			int achievementValue = objs.battleEndBeforeSeconds.get();
			Achievement currentEntry = getOrAddEntry(hintList, i++);
			currentEntry.type = Achievement.AchievementType.BattleEndBefore;
			if (battleState != null) {
				int currentValue = (int) battleState.time.get();
				currentEntry.unitName = GameContext.translations.a_splash_b_seconds_tmp(
						currentValue, achievementValue);
				currentEntry.text = GameContext.translations.end_battle_before_details2_tmp(
						currentValue, achievementValue);
				currentEntry.done = currentValue < achievementValue;
			} else {
				currentEntry.unitName = GameContext.translations.a_seconds_tmp(achievementValue);
				currentEntry.text = GameContext.translations.end_battle_before_details_tmp(achievementValue);
			}
		} else if (objs.battleEndAfterSeconds != null) {
			int achievementValue = objs.battleEndAfterSeconds.get();
			Achievement currentEntry = getOrAddEntry(hintList, i++);
			currentEntry.type = Achievement.AchievementType.BattleEndAfter;
			if (battleState != null) {
				int currentValue = (int) battleState.time.get();
				currentEntry.unitName = GameContext.translations.a_splash_b_seconds_tmp(
						currentValue, achievementValue);
				currentEntry.text = GameContext.translations.end_battle_after_details2_tmp(
						currentValue, achievementValue);
				currentEntry.done = currentValue >= achievementValue;
			} else {
				currentEntry.unitName = GameContext.translations.a_seconds_tmp(achievementValue);
				currentEntry.text = GameContext.translations.end_battle_after_details_tmp(achievementValue);
			}
		}
		if (objs.notUseConsumableEquipment == trueBoolean) {
			Achievement currentEntry = getOrAddEntry(hintList, i++);
			currentEntry.type = Achievement.AchievementType.NotUseConsumableEquipment;
			currentEntry.unitName = GameContext.translations.not_consume;
			currentEntry.text = GameContext.translations.not_consume_details;

			if (battleState != null) {
				currentEntry.done = battleState.equipmentsUsed.size() == 0;
			}
		}
		if (objs.notCarryEquipment == trueBoolean) {
			Achievement currentEntry = getOrAddEntry(hintList, i++);
			currentEntry.type = Achievement.AchievementType.NotCarryEquipment;
			currentEntry.unitName = GameContext.translations.not_carry;
			currentEntry.text = GameContext.translations.not_carry_details;

			if (battleState != null) {
				currentEntry.done = battleState.pickData.equipments.length == 0;
			}
		}
		if (objs.notGenerateUnit == trueBoolean) {
			Achievement currentEntry = getOrAddEntry(hintList, i++);
			currentEntry.type = Achievement.AchievementType.NotGenerateUnit;
			currentEntry.unitName = GameContext.translations.not_generate;
			if (battleState != null) {
				int currentValue = battleState.generated.get();
				currentEntry.text = GameContext.translations.not_generate_details_tmp(currentValue);
				currentEntry.done = currentValue == 0;
			} else {
				currentEntry.text = GameContext.translations.not_generate_details;
			}
		}
		if (objs.onlyNormalAttack == trueBoolean) {
			Achievement currentEntry = getOrAddEntry(hintList, i++);
			currentEntry.type = Achievement.AchievementType.OnlyNormalAttack;
			currentEntry.unitName = GameContext.translations.only_normal_attack;
			currentEntry.text = GameContext.translations.only_normal_attack_details;

			if (battleState != null) {
				// Starts as met and is cleared by any counted skill use.
				currentEntry.done = true;
				// Index 0 is not checked. Any use counted at index 1 or above clears done.
				for (int j = 1, n = battleState.skillUses.length; j < n; j++) {
					if (battleState.skillUses[j] > 0)
						currentEntry.done = false;
				}
			}
		}
		// The win row appears when no earlier row was added, or whenever the objective is to lose;
		// a win requirement alongside other objectives adds no row. done is true when the battle
		// outcome equals objs.win, so a lost battle with win false gives true.
		if (objs.win != null && (i == 0 || !objs.win)) {
			Achievement currentEntry = getOrAddEntry(hintList, i++);
			currentEntry.type = Achievement.AchievementType.WinLose;
			if (battleState != null)
				currentEntry.done = battleState.win ^ objs.win ? false : true;
			currentEntry.unitName = objs.win ? GameContext.translations.just_win : GameContext.translations.lose;
			currentEntry.text = objs.win ? GameContext.translations.just_win_details : GameContext.translations.lose_details;
		}
		// Trims rows left over from an earlier call that had more objectives, so the list size
		// always equals the number of rows filled.
		while (hintList.size() > i) {
			hintList.remove(hintList.size() - 1);
		}
		return hintList;
	}
}
