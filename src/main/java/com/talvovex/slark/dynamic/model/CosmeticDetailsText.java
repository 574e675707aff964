/*
 * Describes a cosmetic: a border level, an optional skill with trigger conditions, placement
 * relative to the owner's hitbox and percentage stat increases.
 */
package com.talvovex.slark.dynamic.model;

public class CosmeticDetailsText {
    /**
     * A primitive int, unlike most fields here, so it can never be null.
     */
    public int border_level = 1;
	public CosmeticSkillText skill;
	public Integer delta_z_with_owner;
	public Float x_ratio_on_owner_hitbox = 0.5f;
	public Float y_ratio_on_owner_hitbox = 0f;
	public Boolean stick_to_owner = false;
	
	public String description;

	public CosmeticIncStatsByPercentText increase_owner_stats_by_percent;

	public static class CosmeticSkillText extends SkillText {
		public SkillConditionText use_on;
	}

	public static class SkillConditionText {
		public Float once_owner_health_percent_lower_than;
		public Float each_seconds;
	}

	public static class CosmeticIncStatsByPercentText {
		/**
		 * All five default to 0.
		 */
		public Float health = 0f;
		public Float damage = 0f;
		public Float armor = 0f;
		public Float attack_speed = 0f;
		public Float critical_chance = 0f;
	}
}
