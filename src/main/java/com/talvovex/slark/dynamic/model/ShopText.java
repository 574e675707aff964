/*
 * Describes shop contents: hero, unit and equipment item lists, one hero package with start and
 * end times, and a list of combos. Each item names its entry by a string and has a discount that
 * defaults to 0f and an optional usage condition. Each combo bundles heroes, units and equipments
 * with a price, a cash value, a buy-once flag that starts true, and a visibility condition.
 */
package com.talvovex.slark.dynamic.model;

public class ShopText {
	/**
	 * Unlike the other shop types, this one uses primitive float and int, so these fields read as
	 * 0 rather than null when unset. The times are kept as strings.
	 */
	public static class HeroesPackageText {
		public String lid;
		public String start_time;
		public String end_time;
		
		public float normal_price;
		public float cheap_price;

		public String[] heroes_to_choose;
		public int num_heroes_to_choose;

		public float old_price;
	}

	public ShopItemText[] heroes;
	public HeroesPackageText heroes_package;

	public ShopItemText[] units;

	public static class ShopComboText {
		public String lid;
		public String name;
		public String description;
		
		public String[] offer_at_campaign_levels;
		public String[] offer_says;
		
		public String[] heroes;
		public String[] units;
		public String[] equipments;
		
		public PriceText price;
		
		public Float cash;
		
		/**
		 * Nếu là true thì combo này chỉ được mua một lần
		 */
		public Boolean only_buy_once = true;
		
		public ConditionText condition_to_see;
	}
	public ShopComboText[] combos;

	public static class ShopItemText {
		public String item;
		public Float discount_percent = 0f;
		public ConditionText condition_to_use;
	}
	public ShopItemText[] equipments;
}
