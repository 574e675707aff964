/*
 * Holds groups of daily rewards, where each reward can give currency, a hero, units, equipment or
 * a chest.
 */
package com.talvovex.slark.dynamic.model;

public class DailyRewardsText {
	public RewardOneGroupText[] groups;

	public static class RewardOneText {
		public Integer gold;
		public Integer gems;
		public Integer tickets;
		public String hero;
		public String unit;
		/**
		 * unit_count and equipment_count default to 1, while the currency amounts start null.
		 */
		public Integer unit_count = 1;
		public String equipment;
		public Integer equipment_count = 1;
		public RandomRewardText chest;
	}

	public static class RewardOneGroupText {
		public RewardOneText[] rewards;
		public String lid;
	}
}
