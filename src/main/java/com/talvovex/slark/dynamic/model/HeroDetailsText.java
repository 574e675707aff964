package com.talvovex.slark.dynamic.model;

import java.util.HashMap;

/**
 * Chi tiết về một hero
 */
public class HeroDetailsText {
	/**
	 * Fields without an initializer, such as price and sell_price, stay null until assigned, so
	 * readers must check for null.
	 */
	public PriceText price;
	public PriceText sell_price;
	public String description;
	
	// Ảnh khung viền của hero tuỳ theo level
	public Integer border_level = 1;
	public Boolean buyable      = true;
	public Boolean sellable     = true;
	
	public Float hire_price_additional_ratio              = 1f;
	public Float buy_price_in_ad_point_additional_ratio   = 1f;
	
	/**
	 * health is Long here but Integer in the unit and skill shooter details.
	 */
	public Long health;
	public Float speed;
	public Integer mana;
	public String attack_type;
	
	public SkillText[] skills;
	
	public Boolean big_boss = false;
	public Boolean flying = false;
	
	///////
	// Các trường đặc trưng của Hero
	//////
	
	/**
	 * 1 hit có thể nhận bao nhiêu damage tối thiểu trước khi bằng DamageType_Absolute
	 */
	public Integer    armor = 0;
	public Float      reflect_damage_ratio = 0f;

	/**
	 * Tốc độ hồi mana mỗi giây
	 */
	public Float      mana_regen_speed = 5f;
	
	/**
	 * The array and each map in it stay null until assigned, because nothing here creates them.
	 */
	public HashMap<String, Float>[] inc_levels;

	/**
	 * Giới hạn level cho phép player có thể lên
	 */
	public Integer max_level_for_player = 20;
}
