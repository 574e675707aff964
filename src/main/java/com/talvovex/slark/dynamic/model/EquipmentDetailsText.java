/*
 * Describes equipment: prices, a border level, buy and sell flags that default to true, price
 * ratios that default to 1, a kind that defaults to InGame and a string-keyed float map.
 */
package com.talvovex.slark.dynamic.model;

import java.util.HashMap;

public class EquipmentDetailsText {
	public PriceText price;
	public PriceText sell_price;
	public Integer border_level = 0;
	public Boolean buyable = true;
	public Boolean sellable = true;
	public Float hire_price_additional_ratio = 1f;
	public Float buy_price_in_ad_point_additional_ratio = 1f;
	public EquipmentKind kind = EquipmentKind.InGame;
	public HashMap<String, Float> inc_map;
	public Boolean consumable;
	public String description;
	public String use_sound;
	public String craftable_when_have_hero_or_higher_hero;
}
