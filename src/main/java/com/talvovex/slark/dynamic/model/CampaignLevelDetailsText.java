/*
 * Describes one campaign level: its description, drops, missions with objectives and rewards, an
 * unlock condition, an attack shop and forced upgrades or picks. Most shop settings start with
 * values, some taken from GameConstants, so an instance has shop numbers even where nothing
 * assigns them.
 */
package com.talvovex.slark.dynamic.model;

import com.talvovex.slark.dynamic.GameConstants;
import com.talvovex.slark.ingame.model.PickData;

import java.util.HashMap;

public class CampaignLevelDetailsText {
	public LevelDescriptionText description;
	public DropText[] drops;
	public Integer day_of_week_to_open = 0;
	public RewardInTimeText win_reward_once_per_day;
	public CampaignMissionText[] missions;
	public ConditionText condition_to_unlock;
	public String[] attack_shop_units;
	public String[] attack_shop_equipments;
	public Integer attack_shop_slots = 0;
	public Integer attack_shop_amount = 8;
	/**
	 * Both defaults are references to GameConstants objects, not copies, so changing them in place
	 * also changes the shared constants.
	 */
	public PriceText attack_shop_refresh_price = GameConstants.DEFAULT_PRICE;
	public int[] attack_shop_refresh_gems_prices = GameConstants.UPGRADE_COSTS;
	public Integer attack_shop_auto_refresh_interval = 600;
	/**
	 * Starts at 0.2, with the auto refresh interval at 600 and the shop amount at 8.
	 */
	public Float attack_shop_price_ratio = 0.2f;

	public Integer ad_point_each_fight = 0;
	public Integer win_gold = 0;
	public Integer lose_gold = 0;
	public String[] begin_says;
	public Boolean drop_at_most_one = false;

	public HashMap<String, Integer> force_player_upgrades;
	public PickData force_player_pick;

	public static class CampaignObjectiveText {
		public String use_hero;

		public Integer units_generated;
		public Integer units_killed;

		public Integer hero_remain_hp_percent;

		public Integer battle_end_before_seconds;
		public Integer battle_end_after_seconds;

		/**
		 * Defaults to true, while every other objective field starts null.
		 */
		public Boolean win = true;

		public Boolean not_carry_equipment;
		public Boolean not_use_consumable_equipment;
		public Boolean not_generate_unit;

		public Boolean only_normal_attack;
	}

	public static class CampaignMissionText {
		public String mid;
		public String name;
		public String description;
		public ConditionText condition_to_see;
		public CampaignObjectiveText objective;
		public RewardText reward;
	}
}
