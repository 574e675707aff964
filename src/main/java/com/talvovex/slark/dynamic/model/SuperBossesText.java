package com.talvovex.slark.dynamic.model;

public class SuperBossesText {
	public static class SuperBossText {
		public String lid;
		public String background;
		public String icon;
		public String effect;
		public String boss_level;
		/**
		 * enable is a Boolean that defaults to true, while lid, boss_level and the image strings
		 * stay null until set.
		 */
		public Boolean enable            = true;

		public String chooser_background;
		public Integer chooser_background_border_x = 0;
		public Integer chooser_background_border_y = 0;

		/**
		 * fight_condition and the time and day arrays stay null until set, so readers must check
		 * them before use.
		 */
		public ConditionText fight_condition;
		public String fight_normal;
		public String fight_disable;
		public String fight_down;

		/**
		 * Thời gian được vào để đánh boss
		 */
		public TimeRangeText[] open_time_ranges;

		/**
		 * Set giá trị true ở đúng index stt của ngày được đánh boss
		 */
		public boolean[] open_days_of_week;
	}

	public String coming_soon_background;
	public SuperBossText[] bosses;
}
