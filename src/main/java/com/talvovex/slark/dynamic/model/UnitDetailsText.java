package com.talvovex.slark.dynamic.model;

import com.talvovex.slark.ingame.model.ArmorKind;
import com.talvovex.slark.ingame.model.DamageType;

import java.util.HashMap;

/**
 * Chi tiết về một unit
 *
 */
public class UnitDetailsText {
	/**
	 * entity and speed have no defaults, while pending_ratio defaults to 0, unlike
	 * attack_pending_ratio below, which defaults to 1.
	 */
	public static class UnitAmmoDetailsText {
		public String entity;

		public Float speed;
		public Float life_time         = 0f;
		public Boolean fade            = false;

		public Float start_x           = 0f;
		public Float start_y           = 0f;

		public Float pending_ratio    = 0f;
	}

	public PriceText price;
	public PriceText sell_price;
	
	public String description;
	
	// Ảnh khung viền của unit tuỳ theo level
	public Integer border_level        = 1;
	public Boolean buyable             = true;
	public Boolean sellable            = true;
	
	public Float hire_price_additional_ratio   = 1f;
	public Float buy_price_in_ad_point_additional_ratio = 1f;
	
	/**
	 * Khi generate xong, bao lâu thì thằng unit này mới sinh ra skill khác được?
	 */
	public Float     cooldown          = 0f;
	public Integer   generate_amount   = 1;
	
	public Integer  food_cost          = 0;
	
	/**
	 * health is Integer here and Long in the hero details, so only hero values can go above
	 * Integer.MAX_VALUE.
	 */
	public Integer health;
	public Float speed;
	public Float range;
	public Float range_random;
	
	public Float attack_delay;
	
	public Float attack_speed;
	public Integer damage;
	public Integer    armor            = 0;
	
	public ArmorKind armor_kind;
	public String attack_type;
	/**
	 * Defaults to Once_One here but to Once_Aoe in the skill details.
	 */
	public DamageType damage_type      = DamageType.Once_One;
	
	public Float    damage_cycle       = 0f;
	
	/**
	 * Số đối tượng tối đa gây sát thương
	 */
	public Integer  damage_max_hit_count = 0;
	
	public Float    critical_chance    = 0f;

	/**
	 * Thời điểm gây ra damage, tính theo % thời gian của attack animation
	 */
	public Float  attack_pending_ratio = 1f;

	/**
	 * Âm thanh khi unit này được sinh ra
	 */
	public String generate_sound;
	
	public CollideModifierText collide_modifier;
	
	/**
	 * The array and each map in it stay null until assigned.
	 */
	public HashMap<String, Float>[] inc_levels;
	
	public UnitAmmoDetailsText  ammo;
	
	public Integer max_level_for_player = 20;
}
