/*
 * Acts as an index of game data: arrays of islands, levels, maps, cosmetics, heroes, units,
 * combinations, equipment and bots, plus string fields for constants, guild, gacha, shops, quests
 * and more. Online and boss levels share the LevelText type, while campaign levels use the
 * CampaignLevelText subclass.
 */
package com.talvovex.slark.dynamic.model;

import java.util.HashMap;

public class DynamicIndexText {

	public IslandText[] islands;
	public LevelText[] online_levels;
	public LevelText[] boss_levels;
	public CampaignLevelText[] campaign_levels;
	public CampaignMapPointerText[] campaign_maps;

	public CosmeticText[] cosmetics;
	public HomeButtonsShowHideConditionText home_buttons_show_hide_condition;
	public HeroText[] heroes;
	public UnitText[] units;
	public CombinationText[] combinations;
	public EquipmentText[] equipments;
	public OnlineBotText[] online_bots;
	/**
	 * Two string-to-string maps, both null until assigned.
	 */
	public HashMap<String, String> level_backgrounds;
	public HashMap<String, String> strings_by_language;
	
	public WeeklyDungeonText weekly_dungeon;
	public String constants;
	public String global_daily_quest;
	public String home_scene_res;
	public String guild;
	public String cosmetic_shop;
	public String gacha_collection;
	public String daily_rewards;
	public String gacha;
	public String academy;
	public String cross_promotion;
	public String island_farm_rob;
	public String attack_defend;
	public String boss_party;
	public String iap_ads;
	public String shop;
	public String special_offer_shop;
	public String conquer;
	public String campaign_suggest;
	public String discount;

	public String super_bosses;

	public String cash_shop;
}
