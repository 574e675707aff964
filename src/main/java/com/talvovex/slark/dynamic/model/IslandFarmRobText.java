/*
 * Tuning numbers for island farming and robbing: win ratios and min and max win percents for farm
 * battles and for robs, battle duration bounds, the farm_durations array, per-farm rob counts, the
 * players fetched for each rob search, and for gold, gems, tickets, equipments and units the
 * chance of a rob taking them and the ratio or cap of what it takes.
 */
package com.talvovex.slark.dynamic.model;

public class IslandFarmRobText {
	public float win_ratio_when_balance;
	public float different_win_ratio;
	public float max_win_percent;
	public float min_win_percent;
	public int min_battle_duration;
	public int max_battle_duration;
	public int x_for_reward_each_x_win;
	public int[] farm_durations;
	public float gold_multipler_for_farmer_hero_from_final_reward;
	public int[] robs_each_farm;
	public int[] max_normal_robs_each_farm;
	public int players_each_find_to_rob;
	public float rob_gold_ratio_from_remain_reward;
	public float chance_to_rob_gems;
	public float rob_gems_ratio_from_remain_reward;
	public float chance_to_rob_tickets;
	public float rob_tickets_ratio_from_remain_reward;
	public float chance_to_rob_equipments;
	public int rob_max_equipments;
	public float chance_to_rob_units;
	public int rob_max_units;
	public float rob_win_ratio_when_balance;
	public float rob_different_win_ratio;
	public float rob_decrease_win_percent_each_non_normal_rob;
	public float rob_min_win_percent;
	public float rob_max_win_percent;
}
