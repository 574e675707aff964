/*
 * Describes attack-and-defend settings as plain public fields: attack limits, intervals, rewards,
 * scene art, region buttons and two shop layouts. The revive delay arrays start out pointing at
 * GameConstants arrays, and several nested fields carry starting values. Boxed fields without an
 * initializer stay null until something assigns them, so a reader must check them before unboxing
 * to avoid a NullPointerException.
 */
package com.talvovex.slark.dynamic.model;

import com.talvovex.slark.dynamic.GameConstants;

public class AttackDefendText {

	public Integer attacks_per_day;

	public RewardText attack_win_reward;

	public Integer attack_interval;

	public Integer battle_duration;

	/**
	 * These hold references to the GameConstants arrays, not copies, so writing into one element
	 * also changes the shared constant.
	 */
	public float[] revive_defender_hero_max_delays = GameConstants.HIGH_TIER_VALUES;
	public float[] revive_defender_hero_min_delays = GameConstants.LOW_TIER_VALUES;

	public String[] background;
	public String[] sky;
	public String attack_shop;
	public String shop;
	public RewardByRankText[] reward_first_reach_places;
	public Integer[] one_more_attack_gems_prices;
	public Integer max_boost_duration;
	public TowerText tower;
	public AdRegionText[] regions;

	/**
	 * One map region; each floor state (open, pressed, closed) has an int array, a time that
	 * defaults to 1 and a loop flag that defaults to true, while the position and id start null.
	 */
	public static class AdRegionText {
		public Integer id;
		public String icon;
		public int[] floor_open;
		public int[] floor_pressed;
		public int[] floor_closed;
		public int[] split;
		public String sprite_sheet;
		public String name;
		public Float x;
		public Float y;
		public Float name_dy = 0f;
		
		public Float first_place_dx = 120f;
		public Float first_place_dy = -60f;
		

		public Float floor_closed_time = 1f;
		public Boolean floor_closed_loop = true;

		public Float floor_open_time = 1f;
		public Boolean floor_open_loop = true;

		public Float floor_pressed_time = 1f;
		public Boolean floor_pressed_loop = true;

		public String closed_reason;
		public Boolean open;
		public ConditionText condition_to_join;

	}

	/**
	 * Unlike AdAttackShopText, this class gives price_ratio, the animation times, the loop flags
	 * and the position a starting value.
	 */
	public static class AdShopText {

		public Integer amount;
		public String[] heroes;
		public String[] units;
		public String[] equipments;

		public Float price_ratio = 1.0f;

		public int[] refresh_gems_prices;
		public Integer auto_refresh_interval;
		public String sprite_sheet;
		public Float normal_time = 1f;
		public Boolean normal_loop = true;
		public Float pressed_time = 0.5f;
		public Boolean pressed_loop = false;
		public Float x = 0f;
		public Float y = 0f;
		
		public int[] normal;
		public int[] pressed;
		public int[] split;

		public Float name_dy = 0f;
	}

	/**
	 * Unlike AdShopText, price_ratio here has no initializer, so it is null until assigned.
	 */
	public static class AdAttackShopText {
		public Integer amount;
		public String[] units;
		public String[] equipments;
		public Float price_ratio;

		public int[] refresh_gems_prices;
		public Integer auto_refresh_interval;

		public Integer max_slots;
	}
}
