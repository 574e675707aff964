/*
 * Groups one show/hide condition for each home-screen button. Each condition holds two
 * campaign-level strings, and both are null by default. A button field left null has no condition
 * object at all, so a reader has to handle a null field as well as null strings inside it.
 */
package com.talvovex.slark.dynamic.model;

public class HomeButtonsShowHideConditionText {
	/**
	 * All seventeen button fields share this one type, and a null string means that side of the
	 * show/hide rule is unset.
	 */
	public static class HomeButtonShowHideConditionText {
		public String show_after_win_campaign_level = null;
		public String hide_after_win_campaign_level = null;
	}

	public HomeButtonShowHideConditionText campaign_button;
	public HomeButtonShowHideConditionText conquer_button;
	public HomeButtonShowHideConditionText boss_party_button;
	public HomeButtonShowHideConditionText treasure_button;
	public HomeButtonShowHideConditionText battle_arena_button;
	public HomeButtonShowHideConditionText guild_button;
	public HomeButtonShowHideConditionText gacha_button;
	public HomeButtonShowHideConditionText weekly_dungeon_button;
	public HomeButtonShowHideConditionText super_bosses_button;
	public HomeButtonShowHideConditionText shop_button;
	public HomeButtonShowHideConditionText tickets_crafting_button;
	public HomeButtonShowHideConditionText gems_crafting_button;
	public HomeButtonShowHideConditionText news_button;
	public HomeButtonShowHideConditionText daily_reward_button;
	public HomeButtonShowHideConditionText global_daily_quest_button;
	public HomeButtonShowHideConditionText attack_defend_button;
	public HomeButtonShowHideConditionText academy_button;
}
