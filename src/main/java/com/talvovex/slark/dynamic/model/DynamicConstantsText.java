/*
 * Holds game-wide constants: starting resources for a new player, currency conversion and sell
 * ratios, online and betting rules, gems and tickets crafting numbers, campaign auto-fight tuning
 * and hero speed bonuses. Most fields are boxed with no initializer, so they read null until
 * assigned; only the ad and boss party hero speed fields,
 * boss_party_keys_converted_from_allowed_equipment and ping_cooldown have starting values.
 */
package com.talvovex.slark.dynamic.model;

import java.util.HashMap;

public class DynamicConstantsText {
	public PriceText[] unit_slot_prices;
	public PriceText[] equipment_slot_prices;
	public Integer player_first_gold;
	public Integer player_first_gems;
	public String player_first_hero;
	public String[] player_first_units;
	public String[] player_first_equipments;
	public Integer player_first_unit_slots;
	public Integer player_first_equipment_slots;
	public Integer player_first_ad_point;
	public Integer player_first_tickets;
	public Integer player_first_match_making_rating;
	public Float gems_to_gold_ratio;
	public Float gems_to_tickets_ratio;
	public Float gems_to_guild_point_ratio;
	public Float gems_to_ad_point_ratio;
	public Float equipment_sell_ratio;
	public Float hero_sell_ratio;
	public Float unit_sell_ratio;
	public Float bought_gold_to_cash_factor;
	public Float bought_gems_to_cash_factor;
	public Integer online_bots_to_show;
	public String win_campaign_level_to_join_online;

	public String win_campaign_level_to_bet_gems;
	public Float bet_gems_cooldown_per_gem;

	public Boolean allow_to_sell_hero;
	/**
	 * The gems crafting fields come as a set: receive ratios, a slot limit, base and max
	 * durations, duration factors per received gem and per equipment amount, and a gold price base
	 * with a per-gem factor.
	 */
	public Float gems_crafting_receive_gems_ratio;
	public Integer gems_crafting_max_slots;
	public Float gems_crafting_receive_gems_duration_ratio;
	public Integer gems_crafting_duration_base;
	public Float gems_crafting_duration_by_received_gems_factor;
	public Float gems_crafting_duration_by_equipments_amount_factor;
	public Integer gems_crafting_duration_max;
	public Integer gems_crafting_gold_price_base;
	public Float gems_crafting_gold_price_by_receive_gems_factor;
	/**
	 * Two string-keyed integer maps, both null until assigned.
	 */
	public HashMap<String, Integer> player_first_cosmetic_use_count_map;
	public HashMap<String, Integer> player_first_upgrade_map;

	public Float campaign_auto_fight_different_win_ratio;
	public Float campaign_auto_fight_multiple_heroes_factor;
	public Float campaign_auto_fight_max_duration;
	public Float campaign_auto_fight_min_duration;
	public Float campaign_auto_fight_win_ratio_when_balance;

	/**
	 * The attacker and defender bonuses start at 0 instead of null.
	 */
	public Integer ad_attacker_hero_add_speed = 0;
	public Integer ad_attacker_hero_add_attack_speed = 0;
	public Integer ad_defender_hero_add_speed = 0;
	public Integer ad_defender_hero_add_attack_speed = 0;

	/**
	 * Starts at 10 when nothing assigns it.
	 */
	public Float ping_cooldown = 10f;

	public Integer boss_party_hero_add_speed = 0;
	public Integer boss_party_hero_add_attack_speed = 0;

	public Integer boss_party_keys_converted_from_allowed_equipment = 0;

	/**
	 * Mirrors the nine gems crafting fields one for one, for tickets.
	 */
	public Integer tickets_crafting_max_slots;
	public Float tickets_crafting_receive_tickets_ratio;
	public Float tickets_crafting_receive_tickets_duration_ratio;
	public Integer tickets_crafting_duration_base;
	public Float tickets_crafting_duration_by_received_tickets_factor;
	public Float tickets_crafting_duration_by_equipments_amount_factor;
	public Integer tickets_crafting_duration_max;
	public Integer tickets_crafting_gold_price_base;
	public Float tickets_crafting_gold_price_by_receive_tickets_factor;
}
