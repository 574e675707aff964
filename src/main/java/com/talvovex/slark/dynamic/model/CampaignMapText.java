/*
 * Describes a campaign map: auto-fight rules, world and level positions, level button looks for
 * each state, boss places with open time ranges and HTTP messages, decorations, background and
 * sky. Level buttons, levels and islands are string-keyed maps, while worlds, boss places and
 * decorations are arrays. The nested classes are static, so each can be created without a map
 * instance.
 */
package com.talvovex.slark.dynamic.model;

import java.util.HashMap;

public class CampaignMapText {

	public Integer bgcols;

	public Boolean need_chooser = true;

	public Boolean need_level_pointer = true;
	/**
	 * Auto-fight starts allowed, while passing auto-fight starts disallowed and needs one Stone1
	 * pass stone by default.
	 */
	public AutoFightPassStoneKind auto_fight_pass_stone_kind = AutoFightPassStoneKind.Stone1;
	public Integer auto_fight_require_pass_stones = 1;
	public Boolean allow_pass_auto_fight = false;

	public Boolean allow_auto_fight = true;

	public CampaignWorldPositionText[] worlds;

	public static class CampaignWorldPositionText {
		public String name;
		/**
		 * Primitive floats, so unset coordinates read as 0 rather than null, unlike the boxed
		 * Float positions in the other nested classes.
		 */
		public float x;
		public float y;
	}

	public static class CampaignLevelButtonText {

		public Integer[] split;
		public String sprite_sheet;

		public CampaignLevelButtonStateText locked;
		public CampaignLevelButtonStateText unlocked;
		public CampaignLevelButtonStateText passed;
		public CampaignLevelButtonStateText pressed;
		public CampaignLevelButtonStateText passed_pressed;
		public CampaignLevelButtonStateText decor;

		public Float center_x = 0.5f;
		public Float center_y = 0.5f;
		public Float name_dy = 0f;

		/**
		 * Shared shape for each button state: a time of 1, no loop and a frame list unless
		 * assigned.
		 */
		public static class CampaignLevelButtonStateText {
			public Float time = 1f;
			public Boolean loop = false;
			public Integer[] frames;
		}
	}

	public static class BossPlaceText {
		public String lid;
		public Float x;
		public Float y;
		public String[] levels;

		public TimeRangeText[] open_time_ranges;

		public HttpMessageText http_case;
		public HttpMessageText http_message;
		public String button;

		public String custom_navigator;
		public String custom_preview_background;
		public String custom_navigator_disable;
		public Boolean loop_last_level = false;

	}

	public static class CampaignMapDecorationText {
		public Float x;
		public Float y;
		public Integer z = 0;
		public String animation;
		public String spine;
		public Float hud_anchor_x = 0f;
		public Float hud_anchor_y = 0f;
		public Float width = 1f;
		public Float height = 1f;
		
		public Boolean touchable = false;
		
		public String effect;
	}

	public static class CampaignLevelPositionText {
		public String win_level_to_unlock;
		public String button;
		public Float x, y;
	}

	public HashMap<String, CampaignLevelButtonText> level_buttons;
	public HashMap<String, CampaignLevelPositionText> levels;
	public HashMap<String, CampaignLevelPositionText> islands;
	public Boolean[] open_days_of_week;
	public BossPlaceText[] boss_places;
	public CampaignMapDecorationText[] decorations;
	public String[] background;

	public ConditionText condition_to_open;
	public String[] sky;
}
