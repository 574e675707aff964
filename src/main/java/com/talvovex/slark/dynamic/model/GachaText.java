/*
 * Describes gacha ranges, each with packs and weighted items; packs carry prices, quantities,
 * good-item guarantees and free-open limits, most of them with numeric defaults.
 */
package com.talvovex.slark.dynamic.model;

public class GachaText {
	public GachaRangeText[] ranges;

	public static class GachaRangeText {
		public ConditionText condition_to_see;
		public String lid;
		public String name;
		public String description;
		public GachaPackText[] packs;
		public GachaItemText[] items;
	}

	public static class GachaPackText {
		public String pid;
		public String name;
		public String description;
		public PriceText price;
		public PriceText fast_price;
		public Integer quantity;
		/**
		 * These counters default to 0 and multiple_times to 1, so among the numbers only quantity
		 * starts null.
		 */
		public Integer min_item_weight = 0;
		public Integer good_item_min_weight = 0;
		public Integer first_open_good_items = 0;
		public Integer ensure_good_items = 0;
		public Integer bad_open_count_to_get_good_item = 0;

		public Integer free_open_interval = 0;
		public Boolean free_open_at_first_time = false;
		public Integer max_free_open_per_day = 0;

		public Integer multiple_times = 1;

	}

	public static class GachaItemText {
		/**
		 * weight is boxed with no default, so reading it as an int while unset throws a
		 * NullPointerException.
		 */
		public Integer weight;
		public String hero;
		public String unit;
		public String equipment;
		public Integer min_pack_quantity_to_get = 0;
	}

}
