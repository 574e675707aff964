/*
 * Configures a global daily quest: target equipment, an open time range, rank rewards and an
 * enable flag that defaults to true.
 */
package com.talvovex.slark.dynamic.model;

public class GlobalDailyQuestText {
	public Boolean enable = true;
	public String equipment_to_find;
	public String campaign_level_have_it;
	public String description;
	public TimeRangeText open_time_range;
	public RewardByRankText[] reward_by_ranks;
}
