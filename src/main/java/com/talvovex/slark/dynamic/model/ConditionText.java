package com.talvovex.slark.dynamic.model;

/**
 * Every part is optional; a part left null is not checked.
 */
public class ConditionText {
	public int[] in_sources_id;
	public String win_campaign_level;
	public String[] completed_missions;
	public String locked_campaign_level;
	public String hero;
	public Integer hero_level;
	public String[] carry_equipments;
	public String[] carry_units;
	public DateTimeRangeText in_date_time_range;
	public TimeRangeText in_time_range;
	public Integer max_border_level_of_all_heroes;
	public Integer min_border_level_of_at_least_one_hero;
}
