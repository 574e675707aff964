/*
 * Configures conquer quests: base quest lists, limits, a refresh price and time ranges,
 * conditional quest lists and upgrades whose factors and increments default to neutral values.
 */
package com.talvovex.slark.dynamic.model;

public class ConquerText {

	public ConquerQuestText[] quests;
	public Integer max_concurrent_quests;
	public Integer quests_each_refresh;
	public PriceText get_new_quests_price;
	public ConquerUpgradeText[] upgrades;
	public TimeRangeText[] allow_refresh_time_ranges;
	public ConquerQuestListText[] conditional_quest_lists;

	public static class ConquerQuestListText {
		public ConditionText condition_to_see;
		public ConquerQuestText[] quests;
		public Float upgrade_affected_factor = 1f;
	}

	public static class ConquerQuestText {
		public String qid;
		public String name;
		/**
		 * border_level starts at 1, while show_ratio and duration start null.
		 */
		public Integer border_level = 1;
		public Float show_ratio;

		public Float duration;

		public PriceText fast_complete_price;
		public RewardText reward;
	}

	/**
	 * Factors default to 1 and increments to 0, the values that leave a product or a sum
	 * unchanged.
	 */
	public static class ConquerUpgradeText {
		public Float reward_factor = 1f;
		public Float duration_factor = 1f;
		public Integer inc_quests_each_refresh = 0;
		public Integer inc_max_concurrent_quests = 0;
		public Float fast_complete_price_factor = 1f;
		public Integer total_quests_to_finish = 1;

		public PriceText price;
		public ConditionText condition_to_use;
	}
}
